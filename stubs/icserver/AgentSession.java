/*
 * Part of the IC server stand-in (see ICServer): one agent's session, its state, and the
 * messages it has for the client. It answers the client's events by changing the agent's
 * state, channels and work items, and tells the client with data.add, data.modify,
 * data.remove and event.notification messages.
 */
package icserver;

import com.jaltatia.util.manage.SessionMode;
import com.jaltatia.util.messaging.Message;
import com.jaltatia.util.messaging.impl.MessageImpl;
import com.jaltatia.util.messaging.impl.RemoteDestination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AgentSession {

	final String login;
	final String sessionId;
	private final String station;
	private final ICServer server;
	private final Map<String, String> channels = new HashMap<String, String>();
	private final Map<String, String> auxCodes = new LinkedHashMap<String, String>();
	private final Map<String, WorkItem> workItems = new LinkedHashMap<String, WorkItem>();
	private final List<Message> outbox = new ArrayList<Message>();
	private int events = 0;
	private boolean ended = false;

	/** A call or a chat in the agent's work list; its one media interaction has the same id. */
	private static class WorkItem {
		String id, type, state, mediaState, ani, dnis, topic, audioSource = "PRIMARY", collaborator;
		boolean outbound;
		int lines = 0;
		final StringBuilder digits = new StringBuilder();
		final Map<String, String[]> parties = new LinkedHashMap<String, String[]>();
		Map<String, String> attributes = new HashMap<String, String>();
	}

	AgentSession(ICServer server, String login, String sessionId, String station) {
		this.server = server;
		this.login = login;
		this.sessionId = sessionId;
		this.station = station;
		channels.put("VOICE", "LOGGED_OUT");
		channels.put("EMAIL", "LOGGED_OUT");
		channels.put("CHAT", "LOGGED_OUT");
	}

	/** The session's data tree as the client holds it at login. */
	synchronized HashMap<String, Object> initialData(String name, String codes, String wrapUpEnabled) {
		HashMap<String, Object> data = map("state", "LOGGED_IN", "status", "UNAVAILABLE", "connectionstatus", "OK",
				"user", map("loginid", login, "firstname", name, "stationid", station));
		HashMap<String, Object> channelList = new HashMap<String, Object>();
		for (String type : channels.keySet()) {
			channelList.put(type, map("type", type, "state", channels.get(type), "healthstatus", "OK", "deliverystatus", "UP"));
		}
		data.put("channellist", channelList);
		HashMap<String, Object> codeList = new LinkedHashMap<String, Object>();
		for (String code : codes.split(",")) {
			String[] idName = code.split("=", 2);
			if (idName.length == 2) {
				auxCodes.put(idName[0], idName[1]);
				codeList.put(idName[0], map("name", idName[1], "displayname", idName[1]));
			}
		}
		data.put("auxreasoncodes", codeList);
		data.put("icproperties", map("Agent", map("Desktop", map("WrapUpEnabled", wrapUpEnabled))));
		data.put("worklist", new HashMap<String, Object>());
		return data;
	}

	/** One event of the client. */
	synchronized void handle(String name, Map<String, Object> body) {
		System.out.println("IC " + login + " <- " + name + " " + body);
		String id = (String) body.get("id");
		String event = name.substring(name.indexOf('.') + 1);
		if (name.startsWith("session.")) {
			session(event, (String) body.get("reasoncode"));
		} else if (name.endsWith("channel.makecall")) {
			makeCall((String) body.get("destination"));
		} else if (name.endsWith("channel." + event)) {
			channel(id, event.toUpperCase());
		} else if (workItems.get(id) == null) {
			System.out.println("IC " + login + " no work item " + id + ", " + name + " ignored");
		} else if (name.startsWith("workitem.")) {
			workItem(workItems.get(id), event, body);
		} else if (name.startsWith("voicemediainteraction.")) {
			media(workItems.get(id), event, (String) body.get("digits"));
		}
	}

	private void session(String event, String reasonCode) {
		if (event.equals("makeavailable")) {
			modify(login, "state", "AVAILABLE", "status", "AVAILABLE");
			succeeded(login, "MAKEAVAILABLE");
		} else if (reasonCode != null && !auxCodes.containsKey(reasonCode)) {
			failed(login, "ENTERAUXWORK", "unknown reason code " + reasonCode);
		} else {
			Map<String, Object> changes = map("state", "AUXWORK", "status", "UNAVAILABLE");
			if (reasonCode != null) {
				changes.put("lastauxreasoncode", reasonCode);
			}
			send("data.modify", login, changes);
			succeeded(login, "ENTERAUXWORK");
		}
	}

	private void channel(String type, String operation) {
		String path = login + "/channellist/" + type;
		String state = channels.get(type);
		if (operation.equals("LOGIN") && !state.equals("LOGGED_OUT")) {
			failed(path, operation, type + " channel is logged in already");
		} else if (operation.equals("LOGOUT") && state.equals("LOGGED_OUT")) {
			failed(path, operation, type + " channel is logged out already");
		} else {
			if (operation.equals("RESET")) {
				setChannel(type, "INITIALIZING");
			}
			setChannel(type, operation.equals("LOGOUT") ? "LOGGED_OUT" : "LOGGED_IN");
			succeeded(path, operation);
		}
	}

	private void setChannel(String type, String state) {
		channels.put(type, state);
		modify(login + "/channellist/" + type, "state", state);
	}

	private void makeCall(String destination) {
		String voice = login + "/channellist/VOICE";
		if (!channels.get("VOICE").equals("LOGGED_IN")) {
			failed(voice, "MAKECALL", "voice channel is not logged in");
			return;
		}
		WorkItem wi = newWorkItem("VOICE", "INITIATING", "INITIATING", station, destination, "Outbound call");
		wi.outbound = true;
		wi.parties.put(server.nextId("P"), new String[] {destination, "CUSTOMER"});
		deliver(wi);
		succeeded(voice, "MAKECALL");
		if (server.busyNumbers.containsKey(destination)) {
			notification(mediaPath(wi), "voicemediainteraction.destinationbusy");
			disconnect(wi);
		} else {
			notification(mediaPath(wi), "voicemediainteraction.destinationconnected");
			setState(wi, "WORKING");
			setMedia(wi, "ACTIVE");
		}
	}

	private void workItem(WorkItem wi, String event, Map<String, Object> body) {
		String path = path(wi);
		String operation = event.toUpperCase();
		String destination = (String) body.get("destination");
		if (event.equals("makecurrent")) {
			for (WorkItem other : workItems.values()) {
				modify(path(other), "current", String.valueOf(other == wi));
			}
		} else if (event.equals("setcontactattributes")) {
			setContactAttributes(wi, (Map<String, String>) body.get("attributes"));
			return;
		} else if ((event.equals("accept") || event.equals("decline")) && !wi.state.equals("ALERTING")) {
			failed(path, operation, "work item is " + wi.state + ", not ALERTING");
			return;
		} else if (event.equals("accept")) {
			setState(wi, "WORKING");
			setMedia(wi, "ACTIVE");
		} else if (event.equals("decline")) {
			succeeded(path, operation);
			remove(wi);
			return;
		} else if (event.equals("release")) {
			if (wi.state.equals("WRAPUP")) {
				failed(path, operation, "work item is released already");
				return;
			}
			disconnect(wi);
		} else if (event.equals("complete")) {
			if (!wi.state.equals("WRAPUP")) {
				failed(path, operation, "work item is " + wi.state + ", not WRAPUP");
				return;
			}
			succeeded(path, operation);
			remove(wi);
			return;
		} else if (event.startsWith("collaboration") || event.equals("transfer")) {
			if (!collaborate(wi, event, destination, (String) body.get("intent"))) {
				return;
			}
			if (event.equals("transfer")) {
				succeeded(path, operation);
				remove(wi);
				return;
			}
		} else {
			failed(path, operation, "not supported");
			return;
		}
		succeeded(path, operation);
	}

	/** @return whether the collaboration or transfer could be done; if not, it has failed */
	private boolean collaborate(WorkItem wi, String event, String destination, String intent) {
		String path = path(wi);
		String operation = event.toUpperCase();
		if (event.equals("collaborationbegin") || event.equals("transfer")) {
			if (!wi.state.equals("WORKING")) {
				failed(path, operation, "work item is " + wi.state + ", not WORKING");
				return false;
			}
			if (!server.isAgent(destination)) {
				failed(path, operation, "unknown agent " + destination);
				return false;
			}
		} else if (wi.collaborator == null) {
			failed(path, operation, "no collaboration");
			return false;
		}
		if (event.equals("transfer")) {
			setState(wi, "TRANSFERRING");
			handOver(wi, destination);
		} else if (event.equals("collaborationbegin")) {
			wi.collaborator = server.nextId("P");
			add(mediaPath(wi) + "/participants/" + wi.collaborator, map("name", destination, "type", "AGENT"));
			wi.parties.put(wi.collaborator, new String[] {destination, "AGENT"});
			setState(wi, "CONSULT".equals(intent) ? "CONSULTING" : "CONFERENCING");
			setAudioSource(wi, "CONSULT".equals(intent) ? "SECONDARY" : "PRIMARY");
		} else if (event.equals("collaborationcancel")) {
			send("data.remove", mediaPath(wi) + "/participants/" + wi.collaborator, new HashMap<String, Object>());
			wi.parties.remove(wi.collaborator);
			wi.collaborator = null;
			setState(wi, "WORKING");
			setAudioSource(wi, "PRIMARY");
		} else if (wi.state.equals("CONSULTING")) {
			// the consulted agent takes the call over
			handOver(wi, wi.parties.get(wi.collaborator)[0]);
			disconnect(wi);
		}
		return true;
	}

	/** The call reaches the agent's work list, when the agent is logged in. */
	private void handOver(WorkItem wi, String agent) {
		AgentSession other = server.sessionOf(agent);
		if (other != null) {
			other.transferred(wi);
		}
	}

	private void setContactAttributes(WorkItem wi, Map<String, String> attributes) {
		String path = path(wi) + "/contactattributes";
		HashMap<String, Object> changed = new HashMap<String, Object>();
		for (Map.Entry<String, String> e : attributes.entrySet()) {
			if (!e.getValue().equals(wi.attributes.get(e.getKey()))) {
				changed.put(e.getKey(), e.getValue());
			}
		}
		if (!changed.isEmpty()) {
			send("data.modify", path, changed);
		}
		for (String name : wi.attributes.keySet()) {
			if (!attributes.containsKey(name)) {
				send("data.remove", path + "/" + name, new HashMap<String, Object>());
			}
		}
		wi.attributes = new HashMap<String, String>(attributes);
	}

	private void media(WorkItem wi, String event, String digits) {
		String path = mediaPath(wi);
		String operation = event.toUpperCase();
		String needed = event.equals("reconnect") ? "INACTIVE" : "ACTIVE";
		if (!wi.mediaState.equals(needed)) {
			failed(path, operation, "call is " + wi.mediaState + ", not " + needed);
			return;
		}
		if (event.equals("hold")) {
			setMedia(wi, "INACTIVE");
		} else if (event.equals("reconnect")) {
			setMedia(wi, "ACTIVE");
		} else if (event.equals("senddtmfdigits")) {
			wi.digits.append(digits);
			System.out.println("IC " + login + " DTMF " + digits + " on " + wi.id + " (" + wi.digits + ")");
		} else {
			failed(path, operation, "not supported");
			return;
		}
		succeeded(path, operation);
	}

	/** A customer calls the agent: the call arrives as an alerting work item. */
	synchronized String customerCall(Map<String, String> q) {
		if (!channels.get("VOICE").equals("LOGGED_IN")) {
			return "!voice channel of " + login + " is not logged in";
		}
		String ani = q.containsKey("ani") ? q.get("ani") : "13800000000";
		WorkItem wi = newWorkItem("VOICE", "ALERTING", "DELIVERED", ani, q.containsKey("dnis") ? q.get("dnis") : station, "Inbound call");
		wi.parties.put(server.nextId("P"), new String[] {ani, "CUSTOMER"});
		for (Map.Entry<String, String> e : q.entrySet()) {
			if (e.getKey().startsWith("attr.")) {
				wi.attributes.put(e.getKey().substring(5), e.getValue());
			}
		}
		deliver(wi);
		return wi.id;
	}

	/** A customer starts a chat: it arrives as an alerting chat work item with its transcript. */
	synchronized String customerChat(Map<String, String> q) {
		if (!channels.get("CHAT").equals("LOGGED_IN")) {
			return "!chat channel of " + login + " is not logged in";
		}
		String customer = q.containsKey("name") ? q.get("name") : "customer";
		WorkItem wi = newWorkItem("CHAT", "ALERTING", "DELIVERED", customer, login, q.containsKey("topic") ? q.get("topic") : "Chat");
		wi.parties.put(server.nextId("P"), new String[] {customer, "CUSTOMER"});
		deliver(wi);
		if (q.containsKey("text")) {
			customerSays(wi.id, q.get("text"));
		}
		return wi.id;
	}

	/** A chat line of the customer, added to the transcript. */
	synchronized String customerSays(String id, String text) {
		WorkItem wi = workItems.get(id);
		if (wi == null || !wi.type.equals("CHAT")) {
			return "!no chat " + id;
		}
		wi.lines++;
		add(mediaPath(wi) + "/transcript/transcriptlines/" + wi.lines, map("message", text, "messagetype", "TEXT",
				"originatorhandle", wi.ani, "originatortype", "CALLER"));
		return wi.id + " line " + wi.lines;
	}

	/** The customer hangs up: an alerting call is abandoned, a talking one goes to wrap-up. */
	synchronized String customerHangsUp(String id) {
		WorkItem wi = id != null ? workItems.get(id) : null;
		for (WorkItem each : workItems.values()) {
			if (id == null && !each.state.equals("WRAPUP")) {
				wi = each;
			}
		}
		if (wi == null || wi.state.equals("WRAPUP")) {
			return "!no call to hang up";
		}
		if (wi.state.equals("ALERTING")) {
			if (wi.type.equals("VOICE")) {
				notification(mediaPath(wi), "voicemediainteraction.abandoned");
			}
			remove(wi);
			return wi.id + " abandoned";
		}
		disconnect(wi);
		return wi.id + " disconnected";
	}

	/** The server logs the agent out. */
	synchronized String forcedLogout(String mode) {
		HashMap<String, Object> body = map("mode", mode);
		outbox.add(new MessageImpl(Message.Type.GENERIC, RemoteDestination.State.SHUTDOWN.toString(), sessionId,
				RemoteDestination.State.SHUTDOWN.toString(), body));
		ended = true;
		notifyAll();
		return login + " logged out, " + mode;
	}

	/** A work item that another agent transferred here. */
	private synchronized void transferred(WorkItem from) {
		WorkItem wi = newWorkItem(from.type, "ALERTING", "DELIVERED", from.ani, from.dnis, from.topic);
		wi.parties.put(server.nextId("P"), new String[] {from.ani, "CUSTOMER"});
		wi.attributes.putAll(from.attributes);
		deliver(wi);
	}

	/** The client's logout. */
	synchronized void end() {
		ended = true;
		outbox.clear();
		notifyAll();
		server.ended(this);
	}

	/** The messages for the client, waiting up to the given time for one. */
	synchronized List<Message> take(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (outbox.isEmpty() && !ended && System.currentTimeMillis() < end) {
			try {
				wait(Math.max(1, end - System.currentTimeMillis()));
			} catch (InterruptedException e) {
				break;
			}
		}
		List<Message> messages = new ArrayList<Message>(outbox);
		outbox.clear();
		if (ended) {
			server.ended(this);
		}
		return messages;
	}

	private WorkItem newWorkItem(String type, String state, String mediaState, String ani, String dnis, String topic) {
		WorkItem wi = new WorkItem();
		wi.id = server.nextId("W");
		wi.type = type;
		wi.state = state;
		wi.mediaState = mediaState;
		wi.ani = ani;
		wi.dnis = dnis;
		wi.topic = topic;
		return wi;
	}

	/** Adds the work item to the client's work list, with every attribute it will change. */
	private void deliver(WorkItem wi) {
		workItems.put(wi.id, wi);
		HashMap<String, Object> parties = new HashMap<String, Object>();
		for (Map.Entry<String, String[]> p : wi.parties.entrySet()) {
			parties.put(p.getKey(), map("name", p.getValue()[0], "type", p.getValue()[1]));
		}
		HashMap<String, Object> media = map("type", wi.type, "state", wi.mediaState, "ani", wi.ani, "dnis", wi.dnis,
				"outbound", String.valueOf(wi.outbound), "audiosource", wi.audioSource, "topic", wi.topic, "participants", parties);
		if (wi.type.equals("CHAT")) {
			media.put("transcript", map("topic", wi.topic, "author", wi.ani, "transcriptlines", new HashMap<String, Object>()));
		}
		add(path(wi), map("state", wi.state, "current", "true", "topic", wi.topic,
				"createdate", String.valueOf(System.currentTimeMillis()), "ownerloginid", login,
				"mediainteractionlist", map(wi.id, media), "contactattributes", new HashMap<String, Object>(wi.attributes)));
	}

	private void disconnect(WorkItem wi) {
		setMedia(wi, "DISCONNECTED");
		setState(wi, "WRAPUP");
	}

	private void remove(WorkItem wi) {
		workItems.remove(wi.id);
		send("data.remove", path(wi), new HashMap<String, Object>());
	}

	private void setState(WorkItem wi, String state) {
		wi.state = state;
		modify(path(wi), "state", state);
	}

	private void setMedia(WorkItem wi, String state) {
		wi.mediaState = state;
		modify(mediaPath(wi), "state", state);
	}

	private void setAudioSource(WorkItem wi, String source) {
		if (!source.equals(wi.audioSource)) {
			wi.audioSource = source;
			modify(mediaPath(wi), "audiosource", source);
		}
	}

	private String path(WorkItem wi) {
		return login + "/worklist/" + wi.id;
	}

	private String mediaPath(WorkItem wi) {
		return path(wi) + "/mediainteractionlist/" + wi.id;
	}

	private void succeeded(String path, String operation) {
		send("event.notification", path + "/event/" + (++events),
				map("event.name", "OperationStatus", "operation.name", operation, "operation.status", "SUCCESSFUL"));
	}

	private void failed(String path, String operation, String reason) {
		System.out.println("IC " + login + " " + operation + " failed: " + reason);
		send("event.notification", path + "/event/" + (++events), map("event.name", "OperationStatus",
				"operation.name", operation, "operation.status", "FAILED", "operation.reason", reason));
	}

	private void notification(String path, String name) {
		send("event.notification", path + "/event/" + (++events), map("event.name", name));
	}

	private void add(String path, Map<String, Object> body) {
		send("data.add", path, body);
	}

	private void modify(String path, String... namesAndValues) {
		send("data.modify", path, map((Object[]) namesAndValues));
	}

	private synchronized void send(String name, String dataId, Map<String, Object> body) {
		HashMap<String, Object> message = new HashMap<String, Object>(body);
		message.put("dataid", dataId);
		outbox.add(new MessageImpl(Message.Type.GENERIC, name, sessionId, name, message));
		notifyAll();
	}

	private static HashMap<String, Object> map(Object... namesAndValues) {
		HashMap<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			map.put((String) namesAndValues[i], namesAndValues[i + 1]);
		}
		return map;
	}
}
