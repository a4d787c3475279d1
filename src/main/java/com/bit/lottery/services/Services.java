/*
 * Calls the lottery SOAP web service at Configs.url for three operations: the latest draw date,
 * the latest lottery numbers, and a check of five submitted numbers. Each method fills the shared
 * action and request fields, sends the request over HTTP and blocks until the reply arrives. Each
 * returns a four-slot Object array: slot 0 is a Boolean success flag, and slot 1 is the payload
 * or, on any exception, the exception text. The lottery call fetches the date itself, so the
 * shared fields are reassigned partway through that call.
 */
package com.bit.lottery.services;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import com.bit.lottery.configs.Configs;

/***
 * 
 * The Class Services.
 *
 */
public class Services {
	private String TAG = Services.class.getName();
	private Context context;
	/**
	 * These fields are overwritten at the start of every service method, so they only ever hold
	 * the action, namespace and method of the most recent call.
	 */
	private String SOAP_ACTION;
	private String NAMESPACE;
	private String METHOD_NAME;
	private SoapObject request;

	/**
	 * Instantiates a new services.
	 *
	 * @param pContext
	 *            the p context
	 */
	public Services(Context pContext) {
		try {
			Log.e(this.TAG, "");
			this.context = pContext;
		} catch (Exception e) {
			Log.e(this.TAG, e.toString());
		}
	}

	/**
	 * On servicess lotto date.
	 *
	 * @return the object[]
	 */
	public Object[] onServicesLottoDate() {
		Object[] result = new Object[4];
		SOAP_ACTION = "urn:glo_lotto#lotto_date";
		NAMESPACE = "urn:glo_lotto";
		METHOD_NAME = "lotto_date";
		try {
			request = new SoapObject(NAMESPACE, METHOD_NAME);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					110);
			envelope.dotNet = false;
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidHTTP = new HttpTransportSE(Configs.url);
			androidHTTP.call(SOAP_ACTION, envelope);
			// If bodyIn is not a SoapObject, this cast throws and the catch below reports a
			// failure with the exception text.
			SoapObject response = (SoapObject) envelope.bodyIn;
			result[0] = true;
			// Only the first response property is read, and it is returned as the date string.
			result[1] = response.getProperty(0).toString();
		} catch (Exception e) {
			result[0] = false;
			result[1] = e.toString();
		}
		return result;
	}

	/**
	 * On servicess lotto lottery.
	 *
	 * @return the object[]
	 */
	public Object[] onServicesLottoLottery() {
		Object[] result = new Object[4];
		SOAP_ACTION = "urn:glo_lotto#lotto_lottery2";
		NAMESPACE = "urn:glo_lotto";
		METHOD_NAME = "lotto_lottery2";
		String[] resultlottery;
		try {
			request = new SoapObject(NAMESPACE, METHOD_NAME);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					110);
			envelope.dotNet = false;
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidHTTP = new HttpTransportSE(Configs.url);
			androidHTTP.call(SOAP_ACTION, envelope);
			SoapObject response = (SoapObject) envelope.bodyIn;
			resultlottery = new String[response.getPropertyCount()];
			for (int i = 0; i < response.getPropertyCount(); i++) {
				resultlottery[i] = response.getProperty(i).toString();
			}
			// The date is fetched only after the numbers have arrived, in a second round trip. If
			// it fails, slot 1 carries the date error text and the numbers already read are
			// dropped.
			Object[] lottodate = onServicesLottoDate();
			if ((Boolean) lottodate[0] == true) {
				result[0] = true;
				result[1] = resultlottery;
				result[2] = lottodate[1];
			} else {
				result[0] = false;
				result[1] = lottodate[1];
			}
		} catch (Exception e) {
			result[0] = false;
			result[1] = e.toString();
		}
		return result;
	}

	/**
	 * On servicess lotto check.
	 *
	 * @param pLotto
	 *            the p lotto
	 * @return the object[]
	 */
	public Object[] onServicesLottoCheck(String[] pLotto) {
		Object[] result = new Object[4];
		SOAP_ACTION = "urn:glo_lotto#lotto_check2";
		NAMESPACE = "urn:glo_lotto";
		METHOD_NAME = "lotto_check2";
		try {
			request = new SoapObject(NAMESPACE, METHOD_NAME);

			// pLotto must hold at least five entries. A shorter array throws here and comes back
			// as a failure result.
			request.addProperty("lotto1", pLotto[0]);
			request.addProperty("lotto2", pLotto[1]);
			request.addProperty("lotto3", pLotto[2]);
			request.addProperty("lotto4", pLotto[3]);
			request.addProperty("lotto5", pLotto[4]);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					110);
			envelope.dotNet = false;
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidHTTP = new HttpTransportSE(Configs.url);
			androidHTTP.call(SOAP_ACTION, envelope);

			SoapObject response = (SoapObject) envelope.bodyIn;

			ArrayList<String[]> allottolottery = new ArrayList<String[]>();
			// The response is read as 15 properties in groups of three, one group per submitted
			// number. Group k takes properties 3k to 3k+2, so the fifth group (k=4) takes
			// properties 12, 13 and 14. A response with fewer properties throws and gives a
			// failure result.
			String[] lottolottery_1 = { response.getProperty(0).toString(),
					response.getProperty(1).toString(),
					response.getProperty(2).toString() };
			String[] lottolottery_2 = { response.getProperty(3).toString(),
					response.getProperty(4).toString(),
					response.getProperty(5).toString() };
			String[] lottolottery_3 = { response.getProperty(6).toString(),
					response.getProperty(7).toString(),
					response.getProperty(8).toString() };
			String[] lottolottery_4 = { response.getProperty(9).toString(),
					response.getProperty(10).toString(),
					response.getProperty(11).toString() };
			String[] lottolottery_5 = { response.getProperty(12).toString(),
					response.getProperty(13).toString(),
					response.getProperty(14).toString() };
			allottolottery.add(lottolottery_1);
			allottolottery.add(lottolottery_2);
			allottolottery.add(lottolottery_3);
			allottolottery.add(lottolottery_4);
			allottolottery.add(lottolottery_5);

			result[0] = true;
			result[1] = allottolottery;
		} catch (Exception e) {
			result[0] = false;
			result[1] = e.toString();
		}
		return result;
	}
}
