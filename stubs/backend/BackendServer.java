// Stand-in for the web back-ends the app calls over HTTP, which can't be reached here: the Google
// Apps Script web apps that write each account's Google Sheet, the SMS gateway, and the Facebook
// Graph API's ad insights (an ad service). It listens on loopback only, on the port it is given,
// and keeps what it receives in files under the folder it is given:
//   sheet-<sheet id>.txt  one line per posted row: its fields, tab-separated, as name=value;
//   sms.txt               one line per text message: number, a tab, the text (line breaks as \n);
//   insights-<campaign>.txt (read, not written) lines "yyyy-MM-dd<TAB>reach<TAB>impressions";
//                         a period's reach and impressions are the sums over its days, 0 without.
// Run: java -cp target/classes backend.BackendServer <port> <folder>
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.LocalDate;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {
    private final HttpServer server;
    private final File dir;

    public BackendServer(int port, File dir) throws IOException {
        this.dir = dir;
        dir.mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Stand-in back-end on http://127.0.0.1:" + s.getPort() + ", files in " + args[1]);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> fields = form(ex.getRequestURI().getRawQuery());
        fields.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String answer;
        if (path.matches("/macros/s/[^/]+/exec")) {
            String sheet = first(fields, "sheetId", "googleSheetId", "CustomerID");
            StringBuilder row = new StringBuilder();
            for (Map.Entry<String, String> e : fields.entrySet())
                row.append(row.length() == 0 ? "" : "\t").append(e.getKey()).append('=').append(oneLine(e.getValue()));
            append("sheet-" + sheet + ".txt", row.toString());
            answer = "{\"result\":\"success\"}";
        } else if (path.equals("/send")) {
            append("sms.txt", fields.get("number") + "\t" + oneLine(fields.get("message")));
            answer = "{\"status\":\"success\"}";
        } else if (path.matches("/v[^/]+/[^/]+/insights")) {
            answer = insights(path.split("/")[2], fields);
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private String insights(String campaign, Map<String, String> fields) throws IOException {
        LocalDate today = LocalDate.now(), start, stop = today;
        String preset = fields.containsKey("date_preset") ? fields.get("date_preset") : "";
        if (fields.containsKey("time_range[since]")) {
            start = LocalDate.parse(fields.get("time_range[since]"));
            stop = LocalDate.parse(fields.get("time_range[until]"));
        } else if (preset.equals("yesterday")) {
            start = stop = today.minusDays(1);
        } else if (preset.matches("last_\\d+d")) {
            start = today.minusDays(Integer.parseInt(preset.replaceAll("\\D", "")));
            stop = today.minusDays(1);
        } else if (preset.equals("this_month")) {
            start = today.withDayOfMonth(1);
        } else {
            start = today;
        }
        long reach = 0, impressions = 0;
        File figures = new File(dir, "insights-" + campaign + ".txt");
        List<String> lines = figures.exists() ? Files.readAllLines(figures.toPath()) : Collections.<String>emptyList();
        for (String line : lines) {
            String[] f = line.split("\t");
            LocalDate day = LocalDate.parse(f[0]);
            if (!day.isBefore(start) && !day.isAfter(stop)) {
                reach += Long.parseLong(f[1]);
                impressions += Long.parseLong(f[2]);
            }
        }
        // Reach here is the sum of daily reach, unlike the Graph API, whose reach for a period
        // counts each person once, so periods of several days can show more reach than the real
        // service would.
        return "{\"data\":[{\"reach\":\"" + reach + "\",\"impressions\":\"" + impressions + "\",\"date_start\":\""
                + start + "\",\"date_stop\":\"" + stop + "\"}]}";
    }

    private synchronized void append(String file, String line) throws IOException {
        Files.write(new File(dir, file).toPath(), (line + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    private static String first(Map<String, String> fields, String... names) {
        for (String n : names)
            if (fields.containsKey(n))
                return fields.get(n);
        return "unknown";
    }

    private static String oneLine(String s) {
        return s == null ? "" : s.replace("\\", "\\\\").replace("\n", "\\n").replace("\t", "\\t");
    }

    private static Map<String, String> form(String encoded) throws UnsupportedEncodingException {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty())
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        return fields;
    }
}
