/*
 * Stand-in for ksoap2's SoapSerializationEnvelope, which no registry reachable here serves: just the
 * members that com.bit.lottery.services.Services calls, plus write and parse for HttpTransportSE.
 * Writes a SOAP 1.1 envelope (the only version the app asks for, 110) around bodyOut, and reads the
 * response's first body element into bodyIn as a SoapObject whose properties are its child
 * elements' text. A SOAP Fault is thrown as an IOException carrying its faultstring.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** When true, the properties are written in the method's namespace, else unqualified. */
    public boolean dotNet;
    public Object bodyIn;
    private SoapObject bodyOut;

    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(SoapObject soapObject) {
        bodyOut = soapObject;
    }

    public void write(OutputStream out) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element envelope = document.createElementNS(ENV, "soapenv:Envelope");
        Element body = document.createElementNS(ENV, "soapenv:Body");
        Element method = document.createElementNS(bodyOut.namespace, "n0:" + bodyOut.name);
        for (int i = 0; i < bodyOut.getPropertyCount(); i++) {
            String name = bodyOut.propertyNames.get(i);
            Element property = dotNet ? document.createElementNS(bodyOut.namespace, "n0:" + name)
                    : document.createElement(name);
            property.setTextContent(String.valueOf(bodyOut.getProperty(i)));
            method.appendChild(property);
        }
        document.appendChild(envelope).appendChild(body).appendChild(method);
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document),
                new StreamResult(out));
    }

    public void parse(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Node body = factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(ENV, "Body").item(0);
        List<Element> inBody = body == null ? new ArrayList<Element>() : children(body);
        if (inBody.isEmpty()) {
            throw new IOException("No response in the SOAP body");
        }
        Element response = inBody.get(0);
        if ("Fault".equals(response.getLocalName()) && ENV.equals(response.getNamespaceURI())) {
            throw new IOException("SOAP Fault: "
                    + response.getElementsByTagName("faultstring").item(0).getTextContent());
        }
        SoapObject result = new SoapObject(response.getNamespaceURI(), response.getLocalName());
        for (Element property : children(response)) {
            result.addProperty(property.getLocalName(), property.getTextContent());
        }
        bodyIn = result;
    }

    private static List<Element> children(Node parent) {
        List<Element> elements = new ArrayList<Element>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                elements.add((Element) node);
            }
        }
        return elements;
    }
}
