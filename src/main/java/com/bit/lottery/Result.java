/*
 * Lets the user enter up to five ticket numbers and check them. onCreate caches the fields, limits
 * each to 6 characters and shows the date passed under "date". onClickButtonCheck trims each
 * field, cuts off anything from ":" onward and starts ResultThread with the five strings.
 * onUpdateView writes each result back into the matching field as "number : text". onCreateDialog
 * builds the loading spinner for DIALOG_LOADING.
 */
package com.bit.lottery;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bit.lottery.handler.ResultHandler;
import com.bit.lottery.thread.ResultThread;

import java.util.ArrayList;

import th.or.selvefen.R;

public class Result extends Activity {
	private String TAG = Result.class.getName();
	public final int DIALOG_LOADING = 0;

	private EditText editText1;
	private EditText editText2;
	private EditText editText3;
	private EditText editText4;
	private EditText editText5;

	private TextView ctextviewdate;
	private ProgressDialog progDialog;
	public ResultHandler vResultHandler = new ResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);
		getActionBar().setHomeButtonEnabled(true);

		/** set up */
		init();

		Bundle bundle = getIntent().getExtras();

		// The bundle is null when the activity is started without extras, and the date view then
		// keeps its layout text.
		if (bundle != null) {
			ctextviewdate.setText(bundle.getString("date"));
		}
	}

	private void init() {
		this.ctextviewdate = (TextView) findViewById(R.id.textview_date);
		this.editText1 = (EditText) findViewById(R.id.editText1);
		this.editText2 = (EditText) findViewById(R.id.editText2);
		this.editText3 = (EditText) findViewById(R.id.editText3);
		this.editText4 = (EditText) findViewById(R.id.editText4);
		this.editText5 = (EditText) findViewById(R.id.editText5);

		/** setMaxLength */
		int maxLength = 6;
		// One filter array is shared by all five fields.
		InputFilter[] fArray = new InputFilter[1];
		fArray[0] = new InputFilter.LengthFilter(maxLength);

		/** set */
		editText1.setFilters(fArray);
		editText2.setFilters(fArray);
		editText3.setFilters(fArray);
		editText4.setFilters(fArray);
		editText5.setFilters(fArray);
	}

	/**
	 * @param cvalue
	 *            arraylist simunit
	 * */
	public void onUpdateView(ArrayList<String[]> cvalue) {
		// The list index picks the field: 0 to 4 map to editText1 to editText5, and later entries
		// fall to default and are ignored. Each entry needs at least three elements, and element
		// 2, trimmed, must be N or Y in any case, or the field is left untouched. For example,
		// {"123456", "no prize", "N"} becomes "123456 : no prize".
		for (int i = 0; i < cvalue.size(); i++) {

			switch (i) {
			case 0:
				if (cvalue.get(i)[2].trim().equalsIgnoreCase("N")
						|| cvalue.get(i)[2].trim().equalsIgnoreCase("Y")) {
					// The limit is raised before setText because the length filter also applies to
					// text set in code. At 6, the combined text would be cut down to just the
					// number.
					int maxLength = 100;
					InputFilter[] fArray = new InputFilter[1];
					fArray[0] = new InputFilter.LengthFilter(maxLength);
					editText1.setFilters(fArray);
					editText1.setText(cvalue.get(i)[0] + " : "
							+ cvalue.get(i)[1]);
				}
				break;
			case 1:
				if (cvalue.get(i)[2].trim().equalsIgnoreCase("N")
						|| cvalue.get(i)[2].trim().equalsIgnoreCase("Y")) {
					int maxLength = 100;
					InputFilter[] fArray = new InputFilter[1];
					fArray[0] = new InputFilter.LengthFilter(maxLength);
					editText2.setFilters(fArray);
					editText2.setText(cvalue.get(i)[0] + " : "
							+ cvalue.get(i)[1]);
				}
				break;
			case 2:
				if (cvalue.get(i)[2].trim().equalsIgnoreCase("N")
						|| cvalue.get(i)[2].trim().equalsIgnoreCase("Y")) {
					int maxLength = 100;
					InputFilter[] fArray = new InputFilter[1];
					fArray[0] = new InputFilter.LengthFilter(maxLength);
					editText3.setFilters(fArray);
					editText3.setText(cvalue.get(i)[0] + " : "
							+ cvalue.get(i)[1]);
				}
				break;
			case 3:
				if (cvalue.get(i)[2].trim().equalsIgnoreCase("N")
						|| cvalue.get(i)[2].trim().equalsIgnoreCase("Y")) {
					int maxLength = 100;
					InputFilter[] fArray = new InputFilter[1];
					fArray[0] = new InputFilter.LengthFilter(maxLength);
					editText4.setFilters(fArray);
					editText4.setText(cvalue.get(i)[0] + " : "
							+ cvalue.get(i)[1]);
				}
				break;
			case 4:
				if (cvalue.get(i)[2].trim().equalsIgnoreCase("N")
						|| cvalue.get(i)[2].trim().equalsIgnoreCase("Y")) {
					int maxLength = 100;
					InputFilter[] fArray = new InputFilter[1];
					fArray[0] = new InputFilter.LengthFilter(maxLength);
					editText5.setFilters(fArray);
					editText5.setText(cvalue.get(i)[0] + " : "
							+ cvalue.get(i)[1]);
				}
				break;

			default:
				break;
			}
		}
	}

	/** click button check */
	public void onClickButtonCheck(View v) {
		/** get simunit from edittext */
		String streditText1 = editText1.getText().toString().trim();
		String streditText2 = editText2.getText().toString().trim();
		String streditText3 = editText3.getText().toString().trim();
		String streditText4 = editText4.getText().toString().trim();
		String streditText5 = editText5.getText().toString().trim();

		// The toast appears only when all five fields are empty after trimming.
		if (streditText1.length() == 0 && streditText2.length() == 0
				&& streditText3.length() == 0 && streditText4.length() == 0
				&& streditText5.length() == 0) {

			Toast.makeText(this, "\u0e04\u0e38\u0e13\u0e43\u0e2a\u0e48\u0e40\u0e25\u0e02\u0e2a\u0e25\u0e32\u0e01\u0e19\u0e49\u0e2d\u0e22\u0e01\u0e27\u0e48\u0e32 6 \u0e2b\u0e25\u0e31\u0e01", Toast.LENGTH_LONG).show();
		} else {
			Boolean _flag = true;

			// Text of five or more characters is cut at the first ":", which recovers the number
			// from text written back by onUpdateView, e.g. "123456 : no prize" becomes "123456".
			// Text without ":" stays as it is, since parts[0] is the whole string.
			if (streditText1.length() != 0) {
				if (streditText1.length() >= 5) {
					String[] parts = streditText1.split(":");
					streditText1 = parts[0].trim();
				}
			}

			if (streditText2.length() != 0) {
				if (streditText2.length() >= 5) {
					String[] parts = streditText2.split(":");
					streditText2 = parts[0].trim();
				}
			}

			if (streditText3.length() != 0) {
				if (streditText3.length() >= 5) {
					String[] parts = streditText3.split(":");
					streditText3 = parts[0].trim();
				}
			}

			if (streditText4.length() != 0) {
				if (streditText4.length() >= 5) {
					String[] parts = streditText4.split(":");
					streditText4 = parts[0].trim();
				}
			}

			if (streditText5.length() != 0) {
				if (streditText5.length() >= 5) {
					String[] parts = streditText5.split(":");
					streditText5 = parts[0].trim();
				}
			}

			if (_flag) {

				// Holds fields 1 to 5 in order, with blank fields passed as empty strings.
				String[] cpara = new String[5];
				cpara[0] = streditText1;
				cpara[1] = streditText2;
				cpara[2] = streditText3;
				cpara[3] = streditText4;
				cpara[4] = streditText5;

				// Each click starts a new thread.
				new ResultThread(this, cpara).start();
			} else {
				Toast.makeText(this, "\u0e04\u0e38\u0e13\u0e43\u0e2a\u0e48\u0e40\u0e25\u0e02\u0e2a\u0e25\u0e32\u0e01\u0e19\u0e49\u0e2d\u0e22\u0e01\u0e27\u0e48\u0e32 6 \u0e2b\u0e25\u0e31\u0e01", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this activity, and the default key handling still runs afterwards.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			Log.d(this.getClass().getName(), "back button pressed");
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog cDialog;

		switch (id) {
		case DIALOG_LOADING:
			// Not cancelable, so Back cannot close the spinner; it stays until code dismisses it.
			progDialog = new ProgressDialog(this);
			progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progDialog.setMessage("Loading ...");
			progDialog.setCancelable(false);
			cDialog = progDialog;
			break;
		default:
			cDialog = super.onCreateDialog(id);
			break;
		}
		return cDialog;
	}

}
