/*
 * A Swing applet that page script calls to drive a contact-center agent through the SDK: login and
 * logout, availability and aux work, channel commands, call actions on the current work item, and
 * reading or writing its contact attributes. Login parameters come from applet parameters in init,
 * and page script can override them through setInitData or setInitDataAll before doLogin reads
 * them. Session state lives in static fields, so each action method checks _session or _wi,
 * catches any SDK exception, logs its outcome through WebJSU.logInvoke and returns false, null or
 * an empty string on failure. The Report methods and the agent-state getters forward to an adapter
 * that start() creates, so start must run before they are called.
 */
package com.fentalia.softphone.ic;

import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.client.sdk.impl.ReasonCodeImpl;
import com.jaltatia.ic.client.sdk.impl.SessionImpl;
import com.jaltatia.ic.sdk.AddressBook;
import com.jaltatia.ic.sdk.Application;
import com.jaltatia.ic.sdk.Channel;
import com.jaltatia.ic.sdk.CodesList;
import com.jaltatia.ic.sdk.MediaInteraction;
import com.jaltatia.ic.sdk.NameValue;
import com.jaltatia.ic.sdk.NameValueList;
import com.jaltatia.ic.sdk.ReasonCode;
import com.jaltatia.ic.sdk.Session;
import com.jaltatia.ic.sdk.VoiceChannel;
import com.jaltatia.ic.sdk.VoiceMediaInteraction;
import com.jaltatia.ic.sdk.WorkItem;
import com.fentalia.softphone.ic.action.AgentLogin;
import com.fentalia.softphone.ic.controllers.ControllerFactory;
import com.fentalia.softphone.ic.utils.WebJSU;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.JApplet;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

public class AppletMain extends JApplet {

	private static final long serialVersionUID = 6172623410112073939L;

	/**
	 * Shared by every instance; doLogout does its work only while this is non-null, and afterwards
	 * sets it back to null.
	 */
	public static Application _application = null;

	/**
	 * Set by doLogin; most session-level methods return false or null while it is null.
	 */
	public static Session _session;

	/**
	 * The work item that the call, collaboration and contact-attribute methods act on; each of
	 * them returns false or an empty value while it is null.
	 */
	public static WorkItem _wi = null;
	
	/**
	 * getNextWorkItemId reads its keys, and a HashMap keeps no order, so which key comes first is
	 * not defined.
	 */
	public static final Map<String, WorkItem> _worklist = new HashMap<String, WorkItem>();

	/**
	 * Login parameters keyed by the same names as the fields below; it is filled from the fields
	 * on the first override or read, then edited by page script.
	 */
	private Map<String, String> initParaMap = new HashMap<String, String>();

	public static JSObject jsObject;

	private String sdkAddress = "";

	private String sdkAddress2 = "";

	private String agentLoginID = "";

	private String agentPassword = "";

	private String extensionNumber = "";

	private String agentNewPassword = "";

	/**
	 * Set at the end of init; while false, the override methods do not seed the map from the
	 * fields.
	 */
	private boolean hasAppletInited = false;

	/**
	 * Becomes true on the first setInitData or setInitDataAll call; doLogin then takes its values
	 * from the map instead of the fields.
	 */
	private boolean hasResetInitData = false;
	
	private String datacenter_ip = "";
	/**
	 * Stays 5000 unless start finds a non-empty datacenter_port parameter.
	 */
	private int datacenter_port = 5000;
	private String endFlag = "";
	/**
	 * Created in start(); the delegating methods at the end of the class use it, so they need
	 * start to have run.
	 */
	private com.fentalia.softphone.adapter.AppletMain appletAdapter;
	 
	
	@Override
	public void init() {

		try {
			// If the window object cannot be obtained, the error is printed and init continues
			// with jsObject left as it was.
			jsObject = JSObject.getWindow(this);
		} catch (JSException e) {
			e.printStackTrace();
		}

		sdkAddress = getParameter("sdkAddress");

		sdkAddress2 = getParameter("sdkAddress2");

		agentLoginID = getParameter("agentLoginID");

		agentPassword = getParameter("agentPassword");

		extensionNumber = getParameter("extensionNumber");

		agentNewPassword = getParameter("agentNewPassword");

		hasAppletInited = true;

		// The two password values are replaced by asterisks in the logged line.
		WebJSU.logInvoke("###############applet.init()::" + sdkAddress + ","
				+ sdkAddress2 + "," + agentLoginID + "," + "******" + ","
				+ extensionNumber + "," + "******" + "####");

	}

	@Override
	public void start() {
		WebJSU.logInvoke("###############applet.start()");
		datacenter_ip =  getParameter("datacenter_ip");
		String port = getParameter("datacenter_port");
		if(port != null && !port.isEmpty()) datacenter_port = Integer.valueOf(port);
		endFlag = getParameter("endFlag");
		// A missing endFlag becomes an empty string, so the adapter is given a non-null value.
		if(endFlag == null) endFlag = "";
		appletAdapter = new com.fentalia.softphone.adapter.AppletMain(this.datacenter_ip,this.datacenter_port,extensionNumber,agentLoginID,endFlag);
		appletAdapter.start();
	}

	@Override
	public void destroy() {
		WebJSU.logInvoke("###############applet.destroy()");
		// Ends the SDK session before the adapter is destroyed; the null check covers a destroy
		// that comes without an earlier start.
		doLogout();
		if (appletAdapter != null) appletAdapter.destroy();
	}
	
	/**
	 * Runs the same init-then-start order that an applet container uses.
	 */
	public static void main(final String[] args) {
		final AppletMain applet = new AppletMain();
		applet.init();
		applet.start();
	}
	
	/**
	 * Copies the map back into the fields; a key that is not in the map sets its field to null.
	 */
	private void getInitDataFromMap() {
		sdkAddress = initParaMap.get("sdkAddress");
		sdkAddress2 = initParaMap.get("sdkAddress2");
		agentLoginID = initParaMap.get("agentLoginID");
		agentPassword = initParaMap.get("agentPassword");
		extensionNumber = initParaMap.get("extensionNumber");
		agentNewPassword = initParaMap.get("agentNewPassword");
	}

	/**
	 * Snapshots the current fields into the map, so that overrides of some keys keep the other
	 * keys at their applet values.
	 */
	private void putAppletInitDataToMap() {
		initParaMap.put("sdkAddress", sdkAddress);
		initParaMap.put("sdkAddress2", sdkAddress2);
		initParaMap.put("agentLoginID", agentLoginID);
		initParaMap.put("agentPassword", agentPassword);
		initParaMap.put("extensionNumber", extensionNumber);
		initParaMap.put("agentNewPassword", agentNewPassword);
	}

	/**
	 * On the first override after init, the map is seeded from the applet parameters before this
	 * key is replaced. For example, setInitData("extensionNumber", "2001") leaves the other five
	 * keys at their applet values. If it is called before init, the map holds only the keys that
	 * have been set.
	 */
	public void setInitData(final String paraName, final String paraValue) {
		if (hasAppletInited && !hasResetInitData) putAppletInitDataToMap();
		hasResetInitData = true;
		boolean result = true;
		initParaMap.put(paraName, paraValue);
		WebJSU.logInvoke("###############setInitData(" + paraName + "," + logValue(paraName, paraValue)
				+ ")=" + result + "####");
	}

	/**
	 * Parses entries split by ",,," with key and value split by ":::". For example,
	 * "agentLoginID:::1001,,,extensionNumber:::2001" stores two keys. A null or blank input leaves
	 * the map unchanged, and the log shows false.
	 */
	public void setInitDataAll(final String initParameters) {
		if (hasAppletInited && !hasResetInitData) putAppletInitDataToMap();
		hasResetInitData = true;
		boolean result = false;
		if (initParameters != null && initParameters.trim().length() > 0) {
			try {
				final String[] keyVals = initParameters.split(",,,");
				final int len = keyVals.length;
				for (int i = 0; i < len; i++) {
					// Only the text before the first ":::" and the text between the first and
					// second ones are kept, so "a:::b:::c" stores a=b, and an entry "x" with no
					// separator stores x with an empty value.
					final String[] keyVal = keyVals[i].split(":::");
					initParaMap.put(keyVal[0],
							keyVal.length >= 2 ? keyVal[1] : "");
				}
				result = true;
			} catch (final Exception ex) {
				ex.printStackTrace();
				result = false;
			}
		}
		// The regex masks each password value up to the next ",,," or the end of the string, so
		// "agentPassword:::abc,,,x:::1" is logged as "agentPassword:::******,,,x:::1".
		WebJSU.logInvoke("###############setInitDataAll("
				+ (initParameters == null ? null : initParameters.replaceAll("(agentPassword|agentNewPassword):::.*?(?=,,,|$)", "$1:::******"))
				+ ")=" + result + "####");
	}

	/**
	 * Seeds the map before reading it so that reads reflect the applet parameters. Because this
	 * does not set hasResetInitData, each read repeats the seeding until an override happens.
	 */
	public String getInitData(final String paraName) {
		if (hasAppletInited && !hasResetInitData)  putAppletInitDataToMap();
		final String result = initParaMap.get(paraName);
		WebJSU.logInvoke("###############getInitData(" + paraName + ")=" + logValue(paraName, result)
				+ "####");
		return result;
	}

	/** @return the value to log: a password is masked */
	private static String logValue(final String paraName, final String value) {
		return "agentPassword".equals(paraName) || "agentNewPassword".equals(paraName) ? "******" : value;
	}

	/**
	 * Once overridden, the map is copied into the fields; otherwise the fields are copied into the
	 * map so that getInitData agrees with them. Only sdkAddress goes to login, and sdkAddress2 is
	 * not passed.
	 */
	public boolean doLogin() {
		boolean result = false;
		try {
			if (hasResetInitData) {
				getInitDataFromMap();
			} else {
				putAppletInitDataToMap();
			}
			_session = new AgentLogin().login(agentLoginID, agentPassword,
					extensionNumber, sdkAddress, agentNewPassword);
			if (_session != null) {
				// The constructed object is not kept, so all its effect comes from its
				// constructor, which runs before the session is initialized.
				new ControllerFactory(_session);
				_session.initialize();
				// This is set before the reason codes are fetched, so an exception in that step is
				// printed but login still returns true.
				result = true;
				CodesList rcl = _session.getAuxReasonCodes();
				if (null != rcl) {
					// Builds "id=name" entries joined by ",,,", using the display name and falling
					// back to the name. For example, codes 1 Lunch and 2 Break give
					// "1=Lunch,,,2=Break". Nothing is sent to the page when the list is empty.
					StringBuffer sb = new StringBuffer();
					Collection<ReasonCode> cl = rcl.getCodes();
					int i = 0;
					for (final Iterator<ReasonCode> it = cl.iterator(); it.hasNext(); i++) {
						ReasonCode rc = it.next();
						if(i > 0) sb.append(",,,");
						sb.append(rc.getId())
							.append("=")
							.append(rc.getDisplayName() != null ? rc.getDisplayName() : rc.getName());
					}
					if(i > 0) WebJSU.JSSetAuxReasonCodes(sb.toString());
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		WebJSU.logInvoke("###############doLogin()=" + result + "####");
		return result;
	}

	public boolean doLogout() {
		boolean result = false;
		if (_application != null)
			try {
				// Builds a logout reason code and does not keep it. The cast needs _session to be
				// the SDK's SessionImpl; otherwise the exception is caught, the state is not
				// cleared and the method returns false.
				new ReasonCodeImpl("logout",(SDKObject) _session,((SessionImpl)_session).getClientSession());
				_application.logout(agentLoginID);
				_wi = null;
				_session = null;
				_application = null;
				result = true;
			} catch (final Exception e) {
				e.printStackTrace();
			}
		WebJSU.logInvoke("###############doLogout()=" + result + "####");
		return result;
	}

	/**
	 * Releases and completes every queued work item through clearWorkItemList before the session
	 * is made available.
	 */
	public boolean makeAvailable() {
		boolean result = false;
		if (_session != null) {
			clearWorkItemList();
			try {
				_session.makeAvailable();
				result = true;
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
		WebJSU.logInvoke("###############makeAvailable()=" + result + "####");
		return result;
	}

	/**
	 * A reason that parses to zero or more is sent as a reason code built from the original
	 * string, so "5" sends code "5". An empty, non-numeric or negative reason such as "abc" or
	 * "-3" enters aux work with no code.
	 */
	public boolean enterAuxwork(final String auxReason) {
		boolean result = false;
		if (_session != null) {
			int code = -1;
			if ((auxReason != null) && (auxReason.length() > 0)) try {
				code = Integer.parseInt(auxReason);
			} catch (final Exception ignored) {
				// a non-numeric reason falls back to aux work without a reason code
			}
				
			try {
				if (code > -1) {
					ReasonCode rc = new com.fentalia.softphone.ic.model.ReasonCodeImpl(auxReason);
					_session.enterAuxwork(rc);
				}
				else _session.enterAuxwork();
				result = true;
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
		WebJSU.logInvoke("###############enterAuxwork(" + auxReason + ")=" + result
				+ "####");
		return result;
	}

	/**
	 * An unknown channel name leaves ch null and returns false. A known channel with an unknown
	 * action sends nothing but still returns true. A null channel or session throws an exception
	 * here, which is caught and turns into false.
	 */
	public boolean channelCommand(final String channel, final String action) {
		boolean result = false;
		Channel ch = null;
		try {
			if (channel.equals("voice")) ch = _session
					.getChannel(Channel.Type.VOICE);
			else if (channel.equals("email")) ch = _session
					.getChannel(Channel.Type.EMAIL);
			else if (channel.equals("chat")) ch = _session
					.getChannel(Channel.Type.CHAT);
			if (ch != null) {
				if (action.equals("login")) ch.login(); 
				else if (action.equals("logout")) ch.logout(); 
				else if (action.equals("reset")) ch.reset();
				result = true;
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		WebJSU.logInvoke("###############channelCommand(" + channel + "," + action
				+ ")=" + result + "####");
		return result;
	}

	/**
	 * Like the next three methods, this needs a current work item, and it returns true only when
	 * the SDK call does not throw.
	 */
	public boolean releaseWorkItem() {
		boolean result = false;
		if (_wi != null) try {
			_wi.release();
			result = true;
		} catch (final Exception e) {
			e.printStackTrace();
		}
		WebJSU.logInvoke("###############releaseWorkItem()=" + result + "####");
		return result;
	}

	public boolean completeCall() {
		boolean result = false;
		if (_wi != null) try {
			_wi.complete();
			result = true;
		} catch (final Exception e) {
			e.printStackTrace();
		}
		WebJSU.logInvoke("###############completeCall()=" + result + "####");
		return result;
	}

	public boolean acceptCall() {
		boolean result = false;
		if (_wi != null) try {
			_wi.accept();
			result = true;
		} catch (final Exception e) {
			e.printStackTrace();
		}
		WebJSU.logInvoke("###############acceptCall()=" + result + "####");
		return result;
	}

	public boolean declineCall() {
		boolean result = false;
		if (_wi != null) try {
			_wi.decline();
			result = true;
		} catch (final Exception e) {
			e.printStackTrace();
		}
		WebJSU.logInvoke("###############declineCall()=" + result + "####");
		return result;
	}

	/**
	 * The voice channel is cast to VoiceChannel and dials the number as an unresolved destination,
	 * with a description built from the number.
	 */
	public boolean makeCall(final String phoneNumStr) {
		boolean result = false;
		if (_session != null) try {
			final Channel ch = _session.getChannel(Channel.Type.VOICE);
			final VoiceChannel vch = (VoiceChannel) ch;
			vch.makeCall(phoneNumStr, AddressBook.DestinationType.UNRESOLVED,
					"call from " + phoneNumStr);
			result = true;
		} catch (final Exception e) {
			e.printStackTrace();
		}
		WebJSU.logInvoke("###############makeCall(" + phoneNumStr + ")=" + result
				+ "####");
		return result;
	}

	public boolean holdCall() {
		boolean result = false;
		if (_wi != null) try {
			// The media interaction is looked up by the work item's own id. If it is not a voice
			// interaction, the cast throws and the method returns false.
			MediaInteraction mi = _wi.getMediaInteractionList().getMediaInteraction(_wi.getId());
			VoiceMediaInteraction vmi = (VoiceMediaInteraction) mi;
			vmi.hold();
			result = true;
		} catch (final Exception e) {
			e.printStackTrace();
		}
		WebJSU.logInvoke("###############holdCall()=" + result + "####");
		return result;
	}

	public boolean unholdCall() {
		boolean result = false;
		if (_wi != null) try {
			MediaInteraction mi = _wi.getMediaInteractionList().getMediaInteraction(_wi.getId());
			final VoiceMediaInteraction vmi = (VoiceMediaInteraction) mi;
			// Taking a call off hold is done through reconnect.
			vmi.reconnect();
			result = true;
		} catch (final Exception e) {
			e.printStackTrace();
		}
		WebJSU.logInvoke("###############unholdCall()=" + result + "####");
		return result;
	}

	/**
	 * The destination is always treated as an agent. The media interaction is resolved before the
	 * action is chosen, and an action other than conference, consult or transfer returns false.
	 */
	public boolean transferCall(final String Action, final String phoneNumStr) {
		final AddressBook.DestinationType destType = AddressBook.DestinationType.AGENT;
		MediaInteraction mi = _wi == null ? null : _wi.getMediaInteractionList().getMediaInteraction(_wi.getId());
		boolean result = false;
		if (Action.equals("conference")) result = doCollaborationBegin(WorkItem.CollaborationIntent.CONFERENCE,mi, phoneNumStr, destType);
		else if (Action.equals("consult")) result = doCollaborationBegin( WorkItem.CollaborationIntent.CONSULT, mi, phoneNumStr,
					destType);
		else if (Action.equals("transfer")) result = doTransfer(_wi,phoneNumStr, destType);
			
		WebJSU.logInvoke("###############transferCall(" + Action + ","
				+ phoneNumStr + ")=" + result + "####");
		return result;
	}

	private boolean doCollaborationBegin(
			final WorkItem.CollaborationIntent intent, final MediaInteraction mi,
			final String phoneNumStr, final AddressBook.DestinationType destType) {
		boolean result = false;
		if (mi == null) result = false;
		else try {
			// Collaboration starts from the interaction's parent work item and looks its
			// interaction up again by id. The description is the intent's string value followed by
			// " Collaboration".
			final WorkItem wi = mi.getParentWorkItem();
			wi.collaborationBegin(intent, wi.getMediaInteractionList().getMediaInteraction(wi.getId()), phoneNumStr, destType,
							intent.strValue() + " Collaboration");
			result = true;
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private boolean doTransfer(WorkItem wi, String dest,
			AddressBook.DestinationType destType) {
		// Returns false for a missing work item or an exception.
		if (wi == null) return false;
		try {
			wi.transfer(dest, destType, "Transfer");
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Needs a current work item; returns true only when the SDK call does not throw.
	 */
	public boolean collaborationCancel() {
		boolean result = false;
		if (_wi != null) try {
			_wi.collaborationCancel();
			result = true;
		} catch (final Exception e) {
			e.printStackTrace();
		}
		WebJSU.logInvoke("###############collaborationCancel()=" + result + "####");
		return result;
	}

	public boolean collaborationComplete() {
		boolean result = false;
		if (_wi != null) try {
			_wi.collaborationComplete();
			result = true;
		} catch (final Exception e) {
			e.printStackTrace();
		}
		WebJSU.logInvoke("###############collaborationComplete()=" + result
				+ "####");
		return result;
	}

	public boolean sendDTMF(final String dtmfStr) {
		boolean result = false;
		if (_wi != null) try {
			MediaInteraction mi = _wi.getMediaInteractionList().getMediaInteraction(_wi.getId());
			VoiceMediaInteraction vmi = (VoiceMediaInteraction) mi;
			// The digit string goes to the voice interaction of the current work item unchanged.
			vmi.sendDTMFDigits(dtmfStr);
			result = true;
		} catch (final Exception e) {
			e.printStackTrace();
		}
		WebJSU.logInvoke("###############sendDTMF(" + dtmfStr + ")=" + result
				+ "####");
		return result;
	}

	public boolean setEduValue(final String eduName, final String eduValue) {
		boolean result = false;
		if (_wi != null) {
			try {
				final NameValueList nameValueList = _wi.getContactAttributes();
				if ((nameValueList != null)) {
					if (nameValueList.getNameValues() != null) {
						// The loop runs over a copy, so removing and re-adding entries in the
						// attribute list does not change what is iterated. Every entry whose name
						// matches is replaced, and when none matches the pair is appended. A null
						// attribute list returns false.
						final List<NameValue> list = new LinkedList<NameValue>(
								nameValueList.getNameValues());
						final int num = list.size();
						for (int i = 0; i < num; i++) {
							final NameValue nv = list.get(i);
							final String key = nv.getName();
							if (key.equals(eduName)) {
								nameValueList.removeNameValue(key);
								nameValueList.addNameValue(eduName, eduValue);
								_wi.setContactAttributes(nameValueList);
								result = true;
							}
						}
						if (!result) {
							nameValueList.addNameValue(eduName, eduValue);
							_wi.setContactAttributes(nameValueList);
							result = true;
						}
					}
				}
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
		WebJSU.logInvoke("###############setEduValue(" + eduName + "," + eduValue
				+ ")=" + result + "####");
		return result;
	}

	/**
	 * Returns the first matching value, or an empty string when there is no work item or no such
	 * name.
	 */
	public String getEduValue(final String eduName) {
		String result = "";
		if (_wi != null) {
			final NameValueList nameValueList = _wi.getContactAttributes();
			if ((nameValueList != null))
				if (nameValueList.getNameValues() != null) {
					final List<NameValue> list = new LinkedList<NameValue>(
							nameValueList.getNameValues());
					final int num = list.size();
					for (int i = 0; i < num; i++) {
						final NameValue nv = list.get(i);
						final String key = nv.getName();
						if (key.equals(eduName)) {
							result = nv.getValue();
							break;
						}
					}
				}
		}
		WebJSU.logInvoke("###############getEduValue(" + eduName + ")="
				+ result.toString() + "####");
		return result;
	}

	/**
	 * Builds JSON-style members without braces. For example, a=1 and b=x"y give
	 * "a":"1","b":"x\"y". It returns an empty string when there are no attributes.
	 */
	public String getEduValueAll() {
		final StringBuffer result = new StringBuffer();
		if (_wi != null) {
			final NameValueList nameValueList = _wi.getContactAttributes();
			if ((nameValueList != null))
				if (nameValueList.getNameValues() != null) {
					final List<NameValue> list = new LinkedList<NameValue>(
							nameValueList.getNameValues());
					final int num = list.size();
					for (int i = 0; i < num; i++) {
						final NameValue nv = list.get(i);
						final String key = nv.getName();
						final String value = nv.getValue();
						if(i > 0) result.append(",");
						result.append("\"").append(quoted(key)).append("\":\"").append(quoted(value)).append("\"");
					}
				}
		}
		WebJSU.logInvoke("###############getEduValueAll()=" + result.toString() + "####");
		return result.toString();
	}

	/**
	 * Returns quoted values in the requested order, with an empty string for each unknown name.
	 * For example, "a,c" with only a=1 set gives "1","". When a name appears twice among the
	 * attributes, the later value wins. An empty or null request returns "" without logging.
	 */
	public String getEduValueByNames(String eduNameList) {
		if (eduNameList != null && eduNameList.length() != 0) {
			String[] eduNames = eduNameList.split(",");
			StringBuffer result = new StringBuffer();
			Map map = new HashMap();
			if (_wi != null) {
				NameValueList nameValueList = _wi.getContactAttributes();
				if (nameValueList != null && nameValueList.getNameValues() != null) {
					List<NameValue> list = new LinkedList(nameValueList.getNameValues());
					int num = list.size();
					if (num > 0) {
						for (int i = 0; i < num; ++i) {
							NameValue nv = list.get(i);
							map.put(nv.getName(), nv.getValue());
						}
					}
				}
			}

			int len = eduNames.length;

			for (int i = 0; i < len; ++i) {
				String key = eduNames[i];
				String val = (String) map.get(key);
				if (i > 0) {
					result.append(",");
				}
				result.append("\"").append(val == null ? "" : quoted(val)).append("\"");
			}

			WebJSU.logInvoke("###############getEduValueByNames(" + eduNameList + ")=" + result.toString() + "####");
			return result.toString();
		} else {
			return "";
		}
	}

	/** @return the value with its backslashes and quotes escaped, for a quoted list */
	private static String quoted(final String value) {
		// Backslashes are escaped before quotes so that the escapes added for quotes are not
		// doubled; a"b\c becomes a\"b\\c. String.valueOf turns a null value into "null".
		return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/**
	 * Returns true when at least one attribute had the name; removal and the write-back happen for
	 * each match.
	 */
	public boolean delEduValue(final String eduName) {
		boolean result = false;
		if (_wi != null) try {
			final NameValueList nameValueList = _wi.getContactAttributes();
			if ((nameValueList != null))
				if (nameValueList.getNameValues() != null) {
					final List<NameValue> list = new LinkedList<NameValue>(
							nameValueList.getNameValues());
					final int num = list.size();
					for (int i = 0; i < num; i++) {
						final NameValue nv = list.get(i);
						final String key = nv.getName();
						if (key.equals(eduName)) {
							nameValueList.removeNameValue(eduName);
							_wi.setContactAttributes(nameValueList);
							result = true;
						}
					}
				}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		WebJSU.logInvoke("###############delEduValue(" + eduName + ")=" + result
				+ "####");
		return result;
	}

	/**
	 * Reports the voice channel's state, or null when there is no session.
	 */
	public String getChannelStatus() {
		String result = null;
		if (_session != null) {
			final Channel ch = _session.getChannel(Channel.Type.VOICE);
			result = ch.getState().strValue();
		}
		WebJSU.logInvoke("###############getChannelStatus()=" + result + "####");
		return result;
	}

	public String getSessionStatus() {
		String result = null;
		if (_session != null) result = _session.getState().strValue();
		WebJSU.logInvoke("###############getSessionStatus()=" + result + "####");
		return result;
	}

	public String getWorkItemStatus() {
		String result = null;
		// Needs both a session and a current work item; otherwise it returns null.
		if ((_session != null) && (_wi != null)) result = _wi.getState().strValue();
		WebJSU.logInvoke("###############getWorkItemStatus()=" + result + "####");
		return result;
	}
	
	public String getNextWorkItemId() {
		if(_worklist.isEmpty()) return null;
		return _worklist.keySet().iterator().next();
	}

	/**
	 * Each item is made current, then released, then completed, in that order. An exception stops
	 * the remaining items and returns false. An empty work list also returns false.
	 */
	public boolean clearWorkItemList() {
		boolean result = false;
		if (_session != null) try {
			final Collection<WorkItem> wil = _session.getWorkList().getWorkItems();
			if (!wil.isEmpty()) {
				Iterator<WorkItem> it = wil.iterator();
				while (it.hasNext()) {
					WorkItem wi = it.next();
					wi.makeCurrent();
					wi.release();
					wi.complete();
				}
				result = true;
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		WebJSU.logInvoke("###############clearWorkItemList()=" + result + "####");
		return result;
	}
	
	
	
	/**
	 * Forwards the new data-center settings to the adapter and returns its result.
	 */
	public boolean resetInitDataAll(String in_datacenter_ip
			,String in_datacenter_port
			,String in_defaultAgentID
			,String in_defaultExt
			,String in_endFlag) {
		return appletAdapter.resetInitDataAll(in_datacenter_ip
				,in_datacenter_port
				,in_defaultAgentID
				,in_defaultExt
				,in_endFlag);
	}

	/**
	 * Like the Report methods below, this passes its arguments to the adapter and returns the
	 * adapter's int unchanged.
	 */
	public int ReportLogin(String AgentID, String Passwd, String DeviceNumber
			, String AgentType, String Skills){
		return appletAdapter.ReportLogin(AgentID,Passwd, DeviceNumber, AgentType, Skills);
	}
	
	public int ReportLogout(){
		return appletAdapter.ReportLogout();
	}
	public int ReportAgentModeAvailable(){
		return appletAdapter.ReportAgentModeAvailable();
	}
	public int ReportAgentModeAUX(String ReasonCode){
		return appletAdapter.ReportAgentModeAUX(ReasonCode);
	}
	public int ReportAgentModeACW(){
		return appletAdapter.ReportAgentModeACW();
	}
	public int ReportIncoming(String CustomerNo){
		return appletAdapter.ReportIncoming(CustomerNo);
	}
	public int ReportOutgoing(String CustomerNo){
		return appletAdapter.ReportOutgoing(CustomerNo);
	}
	public int ReportTalking(){
		return appletAdapter.ReportTalking();
	}
	public int ReportHolding(){
		return appletAdapter.ReportHolding();
	}
	public int ReportConsulting(){
		return appletAdapter.ReportConsulting();
	}
	public int ReportReleased(){
		return appletAdapter.ReportReleased();
	}
	public int ReportListen(String TargetDevice, String MonitorDevice, String ReturnValue){
		return appletAdapter.ReportListen(TargetDevice,MonitorDevice,ReturnValue);
	}
	public int ReportInsert(String TargetDevice, String MonitorDevice, String ReturnValue){
		return appletAdapter.ReportInsert(TargetDevice,MonitorDevice,ReturnValue);
	}
	public int ReportIntercept(String TargetDevice, String MonitorDevice, String ReturnValue){
		return appletAdapter.ReportIntercept(TargetDevice,MonitorDevice,ReturnValue);
	}
	public int ReportStopListen(String TargetDevice, String MonitorDevice, String ReturnValue){
		return appletAdapter.ReportStopListen(TargetDevice,MonitorDevice,ReturnValue);
	}
	public int ReportStopInsert(String TargetDevice, String MonitorDevice, String ReturnValue){
		return appletAdapter.ReportStopInsert(TargetDevice,MonitorDevice,ReturnValue);
	}
	public int ReportStopIntercept(String TargetDevice, String MonitorDevice, String ReturnValue){
		return appletAdapter.ReportStopIntercept(TargetDevice,MonitorDevice,ReturnValue);
	}

	public int ReportForceLogoff(String TargetDevice, String MonitorDevice, String ReturnValue){
		return appletAdapter.ReportForceLogoff(TargetDevice,MonitorDevice,ReturnValue);
	}
	public int ReportForceReady(String TargetDevice, String MonitorDevice, String ReturnValue){
		return appletAdapter.ReportForceReady(TargetDevice,MonitorDevice,ReturnValue);
	}
	public int ReportForceAux(String TargetDevice, String MonitorDevice, String ReturnValue){
		return appletAdapter.ReportForceAux(TargetDevice, MonitorDevice,ReturnValue);
	}
	/**
	 * Forwards the hang-up request with its reason code and description to the adapter.
	 */
	public int handUp(String AgentID, String AgentDevice, String ReasonCode, String Desc){
		return appletAdapter.handUp(AgentID, AgentDevice, ReasonCode, Desc);
	}
	
	/**
	 * These three getters return the adapter's current agent state, extension state and call
	 * direction.
	 */
	public String getAgentState() {
		return appletAdapter.getAgentState();
	}
	public String getExtState() {
		return appletAdapter.getExtState();
	}
	public String getCallDir(){
		return appletAdapter.getCallDir();
	}

}
