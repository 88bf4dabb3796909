// Stand-in for Google Sheets, which can't be reached here: on localhost:8089 it answers
// GET /spreadsheets/d/NAME/gviz/tq with the gviz reply of the sheet NAME.csv in its folder,
// and GET /icons/NAME with the app icon icons/NAME.
package sheets;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.StringJoiner;

public class SheetsServer {

    public static HttpServer start(final File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String sheetPath = "/spreadsheets/d/([^/]+)/gviz/tq";
            File sheet = new File(folder, path.replaceFirst(sheetPath, "$1") + ".csv");
            File icon = new File(folder, path);
            byte[] reply = new byte[0];
            int status = 404;
            if (path.matches(sheetPath) && sheet.isFile()) {
                reply = gviz(sheet).getBytes(StandardCharsets.UTF_8);
                status = 200;
            } else if (path.startsWith("/icons/") && icon.isFile()) {
                reply = Files.readAllBytes(icon.toPath());
                status = 200;
            }
            exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(reply);
            }
        });
        server.start();
        return server;
    }

    /** Each line of the sheet is a row; each comma-separated cell a {"v":...}, a number as a number, an empty cell null. */
    private static String gviz(File sheet) throws IOException {
        StringJoiner rows = new StringJoiner(",");
        for (String line : Files.readAllLines(sheet.toPath(), StandardCharsets.UTF_8)) {
            StringJoiner cells = new StringJoiner(",", "{\"c\":[", "]}");
            for (String cell : line.split(",", -1)) {
                String value = cell.matches("-?\\d+(\\.\\d+)?") ? cell : JSONObject.quote(cell);
                cells.add(cell.isEmpty() ? "null" : "{\"v\":" + value + "}");
            }
            rows.add(cells.toString());
        }
        // cols is always empty here; Google's reply lists each column with its type.
        return "/*O_o*/\ngoogle.visualization.Query.setResponse({\"version\":\"0.6\",\"status\":\"ok\","
                + "\"table\":{\"cols\":[],\"rows\":[" + rows + "]}});";
    }
}
