// Stand-in for the video search web API, which can't be reached here: a server on localhost that answers
// the app's search URL from catalogue.tsv (videoId, categoryId, title, channel; a channel has no videoId):
// the rows whose title holds every word of q and whose category is videoCategoryId, paged by maxResults
// and pageToken (an offset), in the API's shape, with nextPageToken only while more rows follow.
package api;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.json.JSONObject.quote;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchServer {
    /** Starts the server on a free port and points the app at it (system property api.base). */
    public static void start() throws IOException {
        List<String> catalogue = Files.readAllLines(Paths.get("stubs/api/catalogue.tsv"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Unlike the real search API, the key and part parameters are never checked, and each
        // response holds only items and nextPageToken, without the real kind, etag and pageInfo
        // fields.
        server.createContext("/search", exchange -> {
            Map<String, String> params = new HashMap<>();
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] nameValue = pair.split("=", 2);
                params.put(nameValue[0], URLDecoder.decode(nameValue[1], UTF_8));
            }
            String category = params.get("videoCategoryId");
            String[] words = params.getOrDefault("q", "").toLowerCase().split(" ");
            List<String[]> rows = new ArrayList<>();
            for (String line : catalogue) {
                String[] row = line.split("\t", -1);
                boolean match = category == null || category.equals(row[1]);
                for (String word : words)
                    match &= row[2].toLowerCase().contains(word);
                if (match)
                    rows.add(row);
            }
            String token = params.get("pageToken");
            int from = Math.min(rows.size(), token.isEmpty() ? 0 : Integer.parseInt(token));
            int to = Math.min(rows.size(), from + Integer.parseInt(params.get("maxResults")));
            StringBuilder items = new StringBuilder();
            for (String[] row : rows.subList(from, to))
                items.append(items.length() == 0 ? "" : ",").append(String.format("{\"id\":{%s},\"snippet\":{\"title\":%s,"
                        + "\"channelTitle\":%s,\"thumbnails\":{\"default\":{\"url\":\"https://i.ytimg.com/vi/%s/default.jpg\"}}}}",
                        row[0].isEmpty() ? "\"kind\":\"youtube#channel\"" : "\"kind\":\"youtube#video\",\"videoId\":" + quote(row[0]),
                        quote(row[2]), quote(row[3]), row[0]));
            byte[] body = ("{" + (to < rows.size() ? "\"nextPageToken\":\"" + to + "\"," : "") + "\"items\":[" + items + "]}")
                    .getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("api.base", "http://localhost:" + server.getAddress().getPort() + "/");
    }
}
