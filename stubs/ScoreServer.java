import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's score server, which can't be had: it keeps each submitted name and score
 * for its game and series in memory, and answers globalhighscore.asp with the best "top" of them,
 * highest first, as name~~score~~name~~score. The game reaches it as its HTTP proxy
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT). Run: java -cp target/classes ScoreServer PORT
 */
public class ScoreServer extends Thread {

	private final Map<String, List<Object[]>> scores = new HashMap<String, List<Object[]>>();
	private final ServerSocket socket;

	public ScoreServer(int port) throws IOException {
		socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		start();
	}

	public int port() {
		return socket.getLocalPort();
	}

	public void run() {
		while (true) {
			try (Socket client = socket.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
				String answer;
				try {
					// method, target and version; a raw space in the query splits the target, and an
					// HTTP server refuses that request line
					String[] request = in.readLine().split(" ");
					if (request.length != 3)
						throw new IllegalArgumentException("bad request line");
					for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine())
						;
					answer = "200 OK\r\n\r\n" + answer(new URI(request[1]));
				} catch (Exception e) {
					answer = "400 Bad Request\r\n\r\n";
				}
				OutputStream out = client.getOutputStream();
				out.write(("HTTP/1.0 " + answer).getBytes("UTF-8"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private String answer(URI target) throws Exception {
		Map<String, String> query = new HashMap<String, String>();
		for (String pair : target.getRawQuery().split("&")) {
			int eq = pair.indexOf('=');
			query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		String board = query.get("game") + "/" + query.get("series");
		synchronized (scores) {
			if (!scores.containsKey(board))
				scores.put(board, new ArrayList<Object[]>());
			List<Object[]> rows = scores.get(board);
			if (target.getPath().endsWith("/scoresubmission.asp")) {
				rows.add(new Object[] {query.get("name"), Integer.valueOf(query.get("score"))});
				return "OK";
			}
			if (!target.getPath().endsWith("/globalhighscore.asp"))
				throw new IllegalArgumentException("no such page");
			rows.sort((a, b) -> (Integer) b[1] - (Integer) a[1]);
			StringBuilder body = new StringBuilder();
			for (int i = 0; i < rows.size() && i < Integer.parseInt(query.get("top")); i++)
				body.append(i == 0 ? "" : "~~").append(rows.get(i)[0]).append("~~").append(rows.get(i)[1]);
			return body.toString();
		}
	}

	public static void main(String[] args) throws IOException {
		new ScoreServer(Integer.parseInt(args[0]));
		System.out.println("score server on 127.0.0.1:" + args[0]);
	}
}
