/*
 * Stand-in for the datacenter server (SoftphoneAdapterServer), which can't be had here: a program
 * of its own, a TCP line server on loopback that the softphone adapter
 * (com.fentalia.softphone.adapter.AppletMain) reports to and takes supervisors' commands from.
 * It prints each line it receives, and takes it with or without the endFlag; the lines it sends
 * end with the endFlag when one is given.
 * A connection that sends Cmd=agentClient|<ext>|<agent>,<ext> is the agent for device <ext>, until
 * it sends Cmd=agentClient|NULL|...; every other connection (e.g. "nc 127.0.0.1 <port>") is a monitor.
 * - Cmd=agentClient, Cmd=AgentInfo, and the reports Cmd=Listen ... Cmd=ForceAux with a ReturnValue
 *   go on to the monitors;
 * - a monitor's command Cmd=Listen ... Cmd=ForceAux without a ReturnValue goes to the agent for
 *   its TargetDevice;
 * - Cmd=HandUp goes on to the monitors, and back to its sender with |ReturnValue=10, or with
 *   |ReturnValue=11 when there was no monitor.
 *
 *   java datacenter.DatacenterServer <port> [endFlag]
 */
package datacenter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DatacenterServer {

	/** the supervisors' commands, which the agent reports back with a ReturnValue */
	private static final List<String> MONITOR_COMMANDS = Arrays.asList("Listen", "Insert", "Intercept",
			"StopListen", "StopInsert", "StopIntercept", "ForceLogoff", "ForceReady", "ForceAux");

	private final ServerSocket server;
	private final String endFlag;
	private final List<Client> clients = new CopyOnWriteArrayList<Client>();
	/** the agents' connections, by device */
	private final Map<String, Client> agents = new HashMap<String, Client>();

	public static void main(String[] args) throws IOException {
		DatacenterServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "");
		System.out.println("datacenter stand-in at 127.0.0.1:" + server.getPort() + ", endFlag \"" + server.endFlag + "\"");
	}

	public static DatacenterServer start(int port, String endFlag) throws IOException {
		return new DatacenterServer(port, endFlag);
	}

	private DatacenterServer(int port, String endFlag) throws IOException {
		this.endFlag = endFlag == null ? "" : endFlag;
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		new Thread("datacenter") {
			public void run() {
				accept();
			}
		}.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	/** @return the number of connections open */
	public int clients() {
		return clients.size();
	}

	public void stop() {
		try {
			server.close();
		} catch (IOException e) {
		}
		for (Client client : clients) {
			client.close();
		}
	}

	private void accept() {
		try {
			while (true) {
				final Client client = new Client(server.accept());
				clients.add(client);
				System.out.println("DC " + client + " connected");
				new Thread("datacenter " + client) {
					public void run() {
						client.read();
					}
				}.start();
			}
		} catch (IOException e) {
			// stopped
		}
	}

	private synchronized void received(Client from, String line) {
		System.out.println("DC " + from + " <- " + line);
		if (endFlag.length() > 0 && line.regionMatches(true, line.length() - endFlag.length(), endFlag, 0, endFlag.length())) {
			line = line.substring(0, line.length() - endFlag.length());
		}
		String[] fields = line.split("\\|");
		String command = fields[0].startsWith("Cmd=") ? fields[0].substring(4) : "";
		if (command.equals("agentClient") && fields.length > 1) {
			register(from, fields[1]);
			toMonitors(from, line);
		} else if (command.equals("AgentInfo")) {
			toMonitors(from, line);
		} else if (command.equals("HandUp")) {
			from.send(line + "|ReturnValue=" + (toMonitors(from, line) > 0 ? "10" : "11"));
		} else if (MONITOR_COMMANDS.contains(command) && value(fields, "ReturnValue") != null) {
			toMonitors(from, line);
		} else if (MONITOR_COMMANDS.contains(command)) {
			Client agent = agents.get(value(fields, "TargetDevice"));
			if (agent != null) {
				agent.send(line);
			} else {
				System.out.println("DC no agent at device " + value(fields, "TargetDevice"));
			}
		}
	}

	/** Makes the client the agent for the device, or no agent for "NULL". */
	private void register(Client client, String device) {
		if (client.device != null && agents.get(client.device) == client) {
			agents.remove(client.device);
		}
		client.device = device.equals("NULL") || device.isEmpty() ? null : device;
		if (client.device != null) {
			agents.put(client.device, client);
		}
	}

	/** @return the number of monitors the line went to */
	private int toMonitors(Client from, String line) {
		int count = 0;
		for (Client client : clients) {
			if (client != from && client.device == null) {
				client.send(line);
				count++;
			}
		}
		return count;
	}

	private synchronized void closed(Client client) {
		clients.remove(client);
		register(client, "NULL");
		System.out.println("DC " + client + " closed");
	}

	private static String value(String[] fields, String key) {
		for (String field : fields) {
			if (field.startsWith(key + "=")) {
				return field.substring(key.length() + 1);
			}
		}
		return null;
	}

	private class Client {
		private final Socket socket;
		private final PrintWriter out;
		/** the device this connection is the agent for, null for a monitor */
		private String device;

		Client(Socket socket) throws IOException {
			this.socket = socket;
			// in the platform's charset, as the adapter reads and writes
			out = new PrintWriter(socket.getOutputStream(), true);
		}

		void read() {
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
				// readLine() ends a line at \n, \r\n or \r
				for (String line; (line = in.readLine()) != null;) {
					received(this, line);
				}
			} catch (IOException e) {
				// closed
			}
			close();
			closed(this);
		}

		void send(String line) {
			out.println(line + endFlag);
			System.out.println("DC " + this + " -> " + line + endFlag);
		}

		void close() {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}

		public String toString() {
			return socket.getInetAddress().getHostAddress() + ":" + socket.getPort();
		}
	}
}
