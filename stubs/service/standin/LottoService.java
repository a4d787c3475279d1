/*
 * Stand-in for the lottery's SOAP web service (urn:glo_lotto), which can't be reached here. Serves
 * lotto_date, lotto_lottery2 and lotto_check2 over HTTP on loopback, every answer computed from the
 * request and a draw file (date, first, front3, last3, last2); any other method or a request it
 * can't read gets a SOAP Fault. Not part of the app: only the tests and the start command use it.
 */
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class LottoService {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    private final HttpServer server;
    private final Properties draw = new Properties();

    private LottoService(int port, Path drawFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(drawFile, StandardCharsets.UTF_8)) {
            draw.load(reader);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Serves the draw in drawFile on the loopback port given, or on a free one for 0. */
    public static LottoService start(int port, Path drawFile) throws IOException {
        return new LottoService(port, drawFile);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/lotto_service2.php?wsdl";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        int status = 200;
        try (InputStream in = exchange.getRequestBody()) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element body = (Element) factory.newDocumentBuilder().parse(in)
                    .getElementsByTagNameNS(ENV, "Body").item(0);
            Element method = (Element) body.getElementsByTagName("*").item(0);
            NodeList properties = method.getElementsByTagName("*");
            List<String> params = new ArrayList<String>();
            for (int i = 0; i < properties.getLength(); i++) {
                params.add(properties.item(i).getTextContent().trim());
            }
            StringBuilder returns = new StringBuilder();
            for (String value : answer(method.getLocalName(), params)) {
                returns.append("<return>").append(escape(value)).append("</return>");
            }
            reply = "<ns1:" + method.getLocalName() + "Response xmlns:ns1=\"urn:glo_lotto\">" + returns
                    + "</ns1:" + method.getLocalName() + "Response>";
        } catch (Exception e) {
            status = 500;
            reply = "<SOAP-ENV:Fault><faultcode>SOAP-ENV:Client</faultcode><faultstring>"
                    + escape(e.toString()) + "</faultstring></SOAP-ENV:Fault>";
        }
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><SOAP-ENV:Envelope xmlns:SOAP-ENV=\"" + ENV
                + "\"><SOAP-ENV:Body>" + reply + "</SOAP-ENV:Body></SOAP-ENV:Envelope>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private List<String> answer(String method, List<String> params) {
        switch (method) {
        case "lotto_date":
            return Arrays.asList(draw.getProperty("date"));
        case "lotto_lottery2":
            List<String> threes = new ArrayList<String>(numbers("front3"));
            threes.addAll(numbers("last3"));
            return Arrays.asList(draw.getProperty("first"), draw.getProperty("last2"),
                    String.join("  ", threes));
        case "lotto_check2":
            List<String> results = new ArrayList<String>();
            for (String ticket : params) {
                results.addAll(check(ticket));
            }
            return results;
        default:
            throw new IllegalArgumentException("Unknown method " + method);
        }
    }

    /** The ticket, every prize it wins (or that it wins none), then Y or N; blank gives three blanks. */
    private List<String> check(String ticket) {
        if (ticket.isEmpty()) {
            return Arrays.asList("", "", "");
        }
        if (!ticket.matches("[0-9]{6}")) {
            return Arrays.asList(ticket, "not a six-digit number", "N");
        }
        List<String> prizes = new ArrayList<String>();
        if (ticket.equals(draw.getProperty("first"))) {
            prizes.add("first prize");
        }
        if (numbers("front3").contains(ticket.substring(0, 3))) {
            prizes.add("front three");
        }
        if (numbers("last3").contains(ticket.substring(3))) {
            prizes.add("last three");
        }
        if (ticket.substring(4).equals(draw.getProperty("last2"))) {
            prizes.add("last two");
        }
        return prizes.isEmpty() ? Arrays.asList(ticket, "no prize", "N")
                : Arrays.asList(ticket, String.join(", ", prizes), "Y");
    }

    private List<String> numbers(String key) {
        return Arrays.asList(draw.getProperty(key).trim().split("\\s+"));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
