/*
 * Bridges a browser page and a softphone adapter server over one TCP connection. Public methods,
 * called from JavaScript, record the agent's state and send pipe-delimited "Cmd=..." lines, while
 * a background reader turns "Cmd=" lines from the server into WebJSU callbacks. A single static
 * SoftphoneAdapterSocketProxy owns the socket; the sending methods and the proxy's own reader
 * thread both lock on the proxy before opening or closing it. Connection data comes from the
 * five-argument constructor followed by start(), or from resetInitDataAll(); until then
 * hasInitData is false and every send returns -1. The reader loops until stop(), reconnecting
 * after each dropped or failed connection.
 */
package com.fentalia.softphone.adapter;

import com.fentalia.softphone.adapter.utils.DateUtil;
import com.fentalia.softphone.adapter.utils.WebJSU;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JApplet;

/**
 * Swing applet whose public methods form the JavaScript-facing API; each Report method returns 0
 * when the line was written to the socket and -1 otherwise.
 */
public class AppletMain extends JApplet {

	// 座席状态:-1：签出，0：示闲，1：示忙，2：整理，10：呼叫中断，11：振铃，12：通话中，13：保持，14：咨询，15：呼出
	private static final String AGENT_STATE_Logoff = "-1";
	private static final String AGENT_STATE_Ready = "0";
	private static final String AGENT_STATE_Aux = "1";
	private static final String AGENT_STATE_Acw = "2";
	private static final String AGENT_STATE_Released = "10";
	private static final String AGENT_STATE_Incoming = "11";
	private static final String AGENT_STATE_Talking = "12";
	private static final String AGENT_STATE_Holding = "13";
	private static final String AGENT_STATE_Consulting = "14";
	private static final String AGENT_STATE_Outgoing = "15"; // 呼出

	// 呼叫方向:1：呼入,2:呼出
	private static final String CALL_DIRECTION_IN = "1";
	private static final String CALL_DIRECTION_OUT = "2";

	// 渠道类型: 0：语音，1：邮件，2：传真，3：留言，4：SMS
	private static final String CHANNEL_TYPE_Voice = "0";
	@SuppressWarnings("unused")
	private static final String CHANNEL_TYPE_Email = "1";
	@SuppressWarnings("unused")
	private static final String CHANNEL_TYPE_Fax = "2";
	@SuppressWarnings("unused")
	private static final String CHANNEL_TYPE_VoiceMsg = "3";
	@SuppressWarnings("unused")
	private static final String CHANNEL_TYPE_Sms = "4";

	// SoftphoneAdapter的SOCKET报告INIT报文
	private static final String SOCKET_STRING_AgentInfo_INIT = "Cmd=AgentInfo|AgentID={1}|AgentName={2}|Ext={3}|AgentState={4}|ExtState={5}|CallDir={6}|AUXCode={7}|AUXName={8}|ConsultNo={9}|CustomerCallNo={10}|Split={11}|SplitName={12}|BeginTime={13}";// 报文格式AgentID|AgentName|Ext|AgentState|ExtState|CallDir|AUXCode|AUXName|ConsultNo|CustomerCallNo|Split|SplitName|BeginTime
	/**
	 * Monitor templates get {1} to {3} straight from the caller's arguments in the matching Report
	 * method; the same Cmd names arriving from the server are routed by sendToSoftphone to
	 * WebJSU.ReceiveMonitorCmd.
	 */
	private static final String SOCKET_STRING_Listen_INIT = "Cmd=Listen|TargetDevice={1}|MonitorDevice={2}|ReturnValue={3}";// 报文格式TargetDevice|MonitorDevice|ReturnValue
	private static final String SOCKET_STRING_Insert_INIT = "Cmd=Insert|TargetDevice={1}|MonitorDevice={2}|ReturnValue={3}";// 报文格式TargetDevice|MonitorDevice|ReturnValue
	private static final String SOCKET_STRING_Intercept_INIT = "Cmd=Intercept|TargetDevice={1}|MonitorDevice={2}|ReturnValue={3}";// 报文格式TargetDevice|MonitorDevice|ReturnValue
	private static final String SOCKET_STRING_StopListen_INIT = "Cmd=StopListen|TargetDevice={1}|MonitorDevice={2}|ReturnValue={3}";// 报文格式TargetDevice|MonitorDevice|ReturnValue
	private static final String SOCKET_STRING_StopInsert_INIT = "Cmd=StopInsert|TargetDevice={1}|MonitorDevice={2}|ReturnValue={3}";// 报文格式TargetDevice|MonitorDevice|ReturnValue
	private static final String SOCKET_STRING_StopIntercept_INIT = "Cmd=StopIntercept|TargetDevice={1}|MonitorDevice={2}|ReturnValue={3}";// 报文格式TargetDevice|MonitorDevice|ReturnValue
	private static final String SOCKET_STRING_ForceLogoff_INIT = "Cmd=ForceLogoff|TargetDevice={1}|MonitorDevice={2}|ReturnValue={3}";// 报文格式TargetDevice|MonitorDevice|ReturnValue
	private static final String SOCKET_STRING_ForceReady_INIT = "Cmd=ForceReady|TargetDevice={1}|MonitorDevice={2}|ReturnValue={3}";// 报文格式TargetDevice|MonitorDevice|ReturnValue
	private static final String SOCKET_STRING_ForceAux_INIT = "Cmd=ForceAux|TargetDevice={1}|MonitorDevice={2}|ReturnValue={3}";// 报文格式TargetDevice|MonitorDevice|ReturnValue

	/**
	 * A HandUp reply from the server is told apart by its ReturnValue field, 10 or 11, in
	 * sendToSoftphone.
	 */
	private static final String SOCKET_STRING_HandUp_INIT = "Cmd=HandUp|AgentID={1}|AgentDevice={2}|ReasonCode={3}|HandUpMsg={4}";// 报文格式AgentID|AgentDevice|ReasonCode|HandUpMsg

	private static String currentAgentState = AGENT_STATE_Logoff;
	@SuppressWarnings("unused")
	private static String currentStationState = "";
	private static String currentCallDirection = CALL_DIRECTION_IN;
	@SuppressWarnings("unused")
	private static String currentChannelType = CHANNEL_TYPE_Voice;

	/**
	 * Milliseconds for Thread.sleep in the reader loop: 10000 gives a 10 s pause before each
	 * reconnect, after a clean close as well as after an error.
	 */
	private static int errschedule = 10000; // 错误后等候时间间隔

	/**
	 * A cached pool starts a thread per submitted proxy, and run() returns only after stop(), so
	 * each live proxy holds one thread.
	 */
	private static ExecutorService exec = Executors.newCachedThreadPool(); // socket代理线程池

	private static final long serialVersionUID = -1802416008291248896L;

	private String AgentID = null; // 座席工号

	@SuppressWarnings("unused")
	private String Passwd = null; // 密码

	/**
	 * Set by ReportLogin from DeviceNumber, falling back to defaultExt when that is null or empty.
	 */
	private String Ext = null; // 外线号码

	@SuppressWarnings("unused")
	private String AgentType = null; // 客服类型

	/**
	 * Sent as the Split field ({11}) of every AgentInfo line.
	 */
	private String Skills = null; // 技能组期间号分隔列表：1,2,3

	/**
	 * Each state-reporting method sets this before building its AgentInfo line, so the line
	 * carries the new state.
	 */
	private String AgentState = null; // 座席状态:-1：签出，0：示闲，1：示忙，2：整理，10：呼叫中断，11：振铃，12：通话中，13：保持，14：咨询，15：呼出

	@SuppressWarnings("unused")
	private String ExtState = null; // 外线号码状态

	private String CallDir = null; // 呼叫方向:1：呼入,2:呼出

	private String datacenter_ip = "";
	private int datacenter_port = 5000;
	private String defaultExt = "";
	private String defaultAgentID = "";
	private String endFlag = "";

	/**
	 * Static, so all AppletMain instances share one proxy; start() and resetInitDataAll() replace
	 * the reference.
	 */
	private static SoftphoneAdapterSocketProxy sProxy = null;
	/**
	 * Gates sendSocketMessage; becomes true only when a non-empty IP was supplied.
	 */
	private boolean hasInitData = false;

	/**
	 * The no-arg constructor leaves hasInitData false, so start() opens nothing here until
	 * resetInitDataAll supplies an IP.
	 */
	public static void main(String[] args) {
		AppletMain applet = new AppletMain();
		applet.init();
		applet.start();
	}

	public AppletMain() {
	}

	public AppletMain(
			String datacenter_ip, 
			int datacenter_port,
			String defaultExt,
			String defaultAgentID,
			String endFlag) {
		this.datacenter_ip = datacenter_ip;
		this.datacenter_port = datacenter_port;
		this.defaultExt = defaultExt;
		this.defaultAgentID = defaultAgentID;
		this.endFlag = endFlag;
		// Only records the data; the proxy and its thread are created later in start().
		if(this.datacenter_ip != null && !this.datacenter_ip.isEmpty()) {
			hasInitData = true;
		}
	}

	public void start() {
		try {
			// Without connection data start() does nothing, and later sends return -1.
			if (hasInitData) {
				sProxy = new SoftphoneAdapterSocketProxy(datacenter_ip,
						datacenter_port, endFlag);
				// 接收线程在后台运行,run()是死循环
				exec.execute(sProxy);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public boolean resetInitDataAll(
			String in_datacenter_ip,//SoftphoneAdapterServer的IP
			String in_datacenter_port,//SoftphoneAdapterServer的端口
			String in_defaultAgentID,//座席工号
			String in_defaultExt,//座席分机外线号码
			String in_endFlag//报文行末符号
			) {
		System.out.println("js调用:resetInitDataAll()");
		// The old proxy is stopped first so its reader ends and its socket closes before a
		// replacement is started.
		if(sProxy != null) {
			sProxy.stop();
			sProxy = null;
		}
		
		this.datacenter_ip = in_datacenter_ip;
		if (in_datacenter_port != null && !in_datacenter_port.isEmpty()) {
			// A null or empty port keeps the previous value; a non-numeric one makes
			// Integer.valueOf throw NumberFormatException to the caller, after the old proxy was
			// already stopped and cleared.
			this.datacenter_port = Integer.valueOf(in_datacenter_port);
		}
		this.defaultExt = in_defaultExt;
		if (this.defaultExt == null) {
			this.defaultExt = "";
		}
		this.defaultAgentID = in_defaultAgentID;
		if (this.defaultAgentID == null) {
			this.defaultAgentID = "";
		}
		this.endFlag = in_endFlag;
		if (this.endFlag == null) {
			this.endFlag = "";
		}
		
		// An empty or null IP leaves no proxy running and hasInitData false, so the returned flag
		// tells the caller whether reports can be sent.
		if(this.datacenter_ip != null && !this.datacenter_ip.isEmpty()) {
			this.hasInitData = true;
			sProxy = new SoftphoneAdapterSocketProxy(datacenter_ip, datacenter_port, endFlag);
			exec.execute(sProxy);
		} else {
			this.hasInitData = false;
		}
		
		return this.hasInitData;
	}
	
	public void destroy() {
		// Stopping the proxy ends the reader loop and closes the shared socket.
		if (sProxy != null) {
			sProxy.stop();
			sProxy = null;
		}
	}

	/**
	 * Maps null to "" so a placeholder never becomes the text "null".
	 */
	private String getNNS(String s) {
		return s == null ? "" : s;
	}

	/**
	 * 按当前座席信息生成AgentInfo报文
	 */
	private String getAgentInfoAfterChangeState() {
		return getAgentInfoAfterChangeState(null, null);
	}

	/**
	 * keys and vals are parallel arrays, and vals must be at least as long as keys. Caller pairs
	 * are applied before the fixed replacements, so they win. For example, ReportAgentModeAUX("3")
	 * sets {7} to "3" first, and the later replace("{7}", "") then finds nothing to replace.
	 */
	private String getAgentInfoAfterChangeState(String[] keys, String[] vals) {
		//AgentInfo初始化信息
		String AgentInfo = SOCKET_STRING_AgentInfo_INIT;
		//设置占位符键值对
		if (keys != null) {
			for (int i = 0; i < keys.length; i++) {
				AgentInfo = AgentInfo.replace(keys[i], getNNS(vals[i]));
			}
		}
		//替换必要参数值
		AgentInfo = AgentInfo.replace("{1}", getNNS(AgentID));
		AgentInfo = AgentInfo.replace("{2}", "");
		AgentInfo = AgentInfo.replace("{3}", getNNS(Ext));
		AgentInfo = AgentInfo.replace("{4}", getNNS(AgentState));
		AgentInfo = AgentInfo.replace("{5}", getNNS(ExtState));
		AgentInfo = AgentInfo.replace("{6}", getNNS(CallDir));
		AgentInfo = AgentInfo.replace("{7}", "");
		AgentInfo = AgentInfo.replace("{8}", "");
		AgentInfo = AgentInfo.replace("{9}", "");
		AgentInfo = AgentInfo.replace("{10}", "");
		AgentInfo = AgentInfo.replace("{11}", getNNS(Skills));
		AgentInfo = AgentInfo.replace("{12}", "");
		// BeginTime is stamped with the time the line is built.
		AgentInfo = AgentInfo.replace("{13}", DateUtil.getCurrentDateTime());
		return AgentInfo;
	}

	/**
	 * 报告签入
	 */
	public int ReportLogin(
			String AgentID,
			String Passwd,
			String DeviceNumber,
			String AgentType,
			String Skills) {
		System.out.println("js调用:ReportLogin("+
				AgentID + ", " + 
				"******" + ", " + 
				DeviceNumber +  ", " + 
				AgentType + ", " + 
				Skills +  ")");
		this.AgentID = AgentID;
		this.Passwd = Passwd;
		// With DeviceNumber "" and defaultExt "8001", Ext becomes "8001".
		this.Ext = (DeviceNumber != null && !DeviceNumber.isEmpty() ? DeviceNumber : this.defaultExt);
		this.AgentType = AgentType;
		this.Skills = Skills;
		// For AgentID "1001" and Ext "8001" this sends "Cmd=agentClient|8001|1001,8001".
		String socketStr = "Cmd=agentClient|" + this.Ext + "|" + this.AgentID
				+ "," + this.Ext;
		return sendSocketMessage(socketStr);
	}

	/**
	 * 报告签出
	 */
	public int ReportLogout() {
		System.out.println("js调用:ReportLogout()");
		// The result of this first line is ignored; the method returns the result of the AgentInfo
		// send below.
		String socketStr1 = "Cmd=agentClient|NULL|" + this.AgentID + "," + this.Ext;// 退出代理
		sendSocketMessage(socketStr1);

		AgentState = AGENT_STATE_Logoff;
		// An empty CallDir makes the CallDir field of the logout line blank.
		CallDir = "";

		String socketStr = this.getAgentInfoAfterChangeState();
		return sendSocketMessage(socketStr);
	}

	/**
	 * 座席状态:空闲
	 */
	public int ReportAgentModeAvailable() {
		System.out.println("js调用:ReportAgentModeAvailable()");
		AgentState = AGENT_STATE_Ready;

		String socketStr = this.getAgentInfoAfterChangeState();
		return sendSocketMessage(socketStr);
	}

	/**
	 * 座席状态:小休
	 */
	public int ReportAgentModeAUX(String ReasonCode) {
		System.out.println("js调用:ReportAgentModeAUX(" + ReasonCode + ")");
		AgentState = AGENT_STATE_Aux;

		String socketStr = this.getAgentInfoAfterChangeState(
				new String[] { "{7}" }, new String[] { ReasonCode });
		return sendSocketMessage(socketStr);
	}

	/**
	 * 座席状态:整理
	 */
	public int ReportAgentModeACW() {
		System.out.println("js调用:ReportAgentModeACW()()");
		AgentState = AGENT_STATE_Acw;

		String socketStr = this.getAgentInfoAfterChangeState();
		return sendSocketMessage(socketStr);
	}

	/**
	 * 呼入:设置座席状态为振铃
	 */
	public int ReportIncoming(String CustomerNo) {
		System.out.println("js调用:ReportIncoming(" + CustomerNo + ")");
		AgentState = AGENT_STATE_Incoming;

		// CallDir stays set until logout or release, so later Talking, Holding and Consulting
		// lines carry it.
		CallDir = CALL_DIRECTION_IN;
		String socketStr = this.getAgentInfoAfterChangeState(
				new String[] { "{10}" }, new String[] { CustomerNo });
		return sendSocketMessage(socketStr);
	}

	/**
	 * 呼出:设置座席状态为呼出状态
	 */
	public int ReportOutgoing(String CustomerNo) {
		System.out.println("js调用:ReportOutgoing(" + CustomerNo + ")");
		AgentState = AGENT_STATE_Outgoing;

		CallDir = CALL_DIRECTION_OUT;
		String socketStr = this.getAgentInfoAfterChangeState(
				new String[] { "{10}" }, new String[] { CustomerNo });
		return sendSocketMessage(socketStr);
	}

	/**
	 * 座席状态:通话中(呼入/呼出触发)
	 */
	public int ReportTalking() {
		System.out.println("js调用:ReportTalking()");
		AgentState = AGENT_STATE_Talking;

		String socketStr = this.getAgentInfoAfterChangeState();
		return sendSocketMessage(socketStr);
	}

	/**
	 * 座席状态:保持
	 */
	public int ReportHolding() {
		System.out.println("js调用:ReportHolding()");
		AgentState = AGENT_STATE_Holding;

		String socketStr = this.getAgentInfoAfterChangeState();
		return sendSocketMessage(socketStr);
	}

	/**
	 * 座席状态:咨询
	 */
	public int ReportConsulting() {
		System.out.println("js调用:ReportConsulting()");
		AgentState = AGENT_STATE_Consulting;

		String socketStr = this.getAgentInfoAfterChangeState();
		return sendSocketMessage(socketStr);
	}

	/**
	 * 座席状态:中断
	 */
	public int ReportReleased() {
		System.out.println("js调用:ReportReleased()");

		AgentState = AGENT_STATE_Released;
		CallDir = "";

		String socketStr = this.getAgentInfoAfterChangeState();
		return sendSocketMessage(socketStr);
	}

	/**
	 * 监听服务
	 */
	public int ReportListen(String TargetDevice, String MonitorDevice,
			String ReturnValue) {
		System.out.println("js调用:ReportListen(" + TargetDevice + ", "
				+ MonitorDevice + ", " + ReturnValue + ")");

		String socketStr = SOCKET_STRING_Listen_INIT;
		// Arguments must be non-null, since String.replace throws NullPointerException on a null
		// replacement; this path does not use getNNS.
		socketStr = socketStr.replace("{1}", TargetDevice);
		socketStr = socketStr.replace("{2}", MonitorDevice);
		socketStr = socketStr.replace("{3}", ReturnValue);
		return sendSocketMessage(socketStr);
	}

	/**
	 * 强插服务
	 */
	public int ReportInsert(String TargetDevice, String MonitorDevice,
			String ReturnValue) {
		System.out.println("js调用:ReportInsert(" + TargetDevice + ", "
				+ MonitorDevice + ", " + ReturnValue + ")");

		String socketStr = SOCKET_STRING_Insert_INIT;
		socketStr = socketStr.replace("{1}", TargetDevice);
		socketStr = socketStr.replace("{2}", MonitorDevice);
		socketStr = socketStr.replace("{3}", ReturnValue);

		return sendSocketMessage(socketStr);
	}

	/**
	 * 拦截服务
	 */
	public int ReportIntercept(String TargetDevice, String MonitorDevice,
			String ReturnValue) {
		System.out.println("js调用:ReportIntercept(" + TargetDevice + ", "
				+ MonitorDevice + ", " + ReturnValue + ")");

		String socketStr = SOCKET_STRING_Intercept_INIT;
		socketStr = socketStr.replace("{1}", TargetDevice);
		socketStr = socketStr.replace("{2}", MonitorDevice);
		socketStr = socketStr.replace("{3}", ReturnValue);

		return sendSocketMessage(socketStr);
	}

	/**
	 * 停止监听
	 */
	public int ReportStopListen(String TargetDevice, String MonitorDevice,
			String ReturnValue) {
		System.out.println("js调用:ReportStopListen(" + TargetDevice + ", "
				+ MonitorDevice + ", " + ReturnValue + ")");

		String socketStr = SOCKET_STRING_StopListen_INIT;
		socketStr = socketStr.replace("{1}", TargetDevice);
		socketStr = socketStr.replace("{2}", MonitorDevice);
		socketStr = socketStr.replace("{3}", ReturnValue);
		return sendSocketMessage(socketStr);
	}

	/**
	 * 停止强插
	 */
	public int ReportStopInsert(String TargetDevice, String MonitorDevice,
			String ReturnValue) {
		System.out.println("js调用:ReportStopInsert(" + TargetDevice + ", "
				+ MonitorDevice + ", " + ReturnValue + ")");

		String socketStr = SOCKET_STRING_StopInsert_INIT;

		socketStr = socketStr.replace("{1}", TargetDevice);
		socketStr = socketStr.replace("{2}", MonitorDevice);
		socketStr = socketStr.replace("{3}", ReturnValue);

		return sendSocketMessage(socketStr);
	}

	/**
	 * 停止拦截
	 */
	public int ReportStopIntercept(String TargetDevice, String MonitorDevice,
			String ReturnValue) {
		System.out.println("js调用:ReportStopIntercept(" + TargetDevice + ", "
				+ MonitorDevice + ", " + ReturnValue + ")");

		String socketStr = SOCKET_STRING_StopIntercept_INIT;

		socketStr = socketStr.replace("{1}", TargetDevice);
		socketStr = socketStr.replace("{2}", MonitorDevice);
		socketStr = socketStr.replace("{3}", ReturnValue);
		return sendSocketMessage(socketStr);
	}

	/**
	 * 强制签出
	 */
	public int ReportForceLogoff(String TargetDevice, String MonitorDevice,
			String ReturnValue) {
		System.out.println("js调用:ReportForceLogoff(" + TargetDevice + ", "
				+ MonitorDevice + ", " + ReturnValue + ")");

		String socketStr = SOCKET_STRING_ForceLogoff_INIT;

		socketStr = socketStr.replace("{1}", TargetDevice);
		socketStr = socketStr.replace("{2}", MonitorDevice);
		socketStr = socketStr.replace("{3}", ReturnValue);
		return sendSocketMessage(socketStr);
	}

	/**
	 * 强制示闲
	 */
	public int ReportForceReady(String TargetDevice, String MonitorDevice,
			String ReturnValue) {
		System.out.println("js调用:ReportForceReady(" + TargetDevice + ", "
				+ MonitorDevice + ", " + ReturnValue + ")");

		String socketStr = SOCKET_STRING_ForceReady_INIT;

		socketStr = socketStr.replace("{1}", TargetDevice);
		socketStr = socketStr.replace("{2}", MonitorDevice);
		socketStr = socketStr.replace("{3}", ReturnValue);
		return sendSocketMessage(socketStr);
	}

	/**
	 * 强制示忙
	 */
	public int ReportForceAux(String TargetDevice, String MonitorDevice,
			String ReturnValue) {
		System.out.println("js调用:ReportForceAux(" + TargetDevice + ", "
				+ MonitorDevice + ", " + ReturnValue + ")");

		String socketStr = SOCKET_STRING_ForceAux_INIT;

		socketStr = socketStr.replace("{1}", TargetDevice);
		socketStr = socketStr.replace("{2}", MonitorDevice);
		socketStr = socketStr.replace("{3}", ReturnValue);
		return sendSocketMessage(socketStr);
	}

	/**
	 * 座席挂断
	 */
	public int handUp(String AgentID, String AgentDevice, String ReasonCode,
			String Desc) {
		System.out.println("js调用:handUp(" + AgentID + ", " + AgentDevice
				+ ", " + ReasonCode + ", " + Desc + ")");

		String socketStr = SOCKET_STRING_HandUp_INIT;

		// As with the monitor reports, all four arguments must be non-null for String.replace.
		socketStr = socketStr.replace("{1}", AgentID);
		socketStr = socketStr.replace("{2}", AgentDevice);
		socketStr = socketStr.replace("{3}", ReasonCode);
		socketStr = socketStr.replace("{4}", Desc);
		return sendSocketMessage(socketStr);
	}

	/**
	 * 信息发送到SoftphoneAdapter转换通道线程
	 */
	public int sendSocketMessage(String socketStr) {
		// Only the flag is checked here; the line is logged and dropped.
		if (!hasInitData) {
			System.out.println("软电话适配器没有初始化!无法发送报告信息:\r\n"
					+ socketStr);
			return -1;
		}

		// 0 means the proxy wrote the line; -1 means the write failed and the proxy dropped its
		// socket.
		return sProxy.sendMessageToServer(socketStr) ? 0 : -1;
	}

	/**
	 * 传入javascript的socket信息传送到sofephoneAdapter的socket再传入前台javascript代理线程
	 * 
	 */
	static class SoftphoneAdapterSocketProxy implements Runnable {
		/**
		 * These defaults are always overwritten by the constructor.
		 */
		private String datacenter_ip = "127.0.0.1";
		private int datacenter_port = 5000;
		private String endFlag = "";

		private Socket socket = null;
		private BufferedReader br = null;
		private int unknownHostCount = 0;
		private int maxConnectHost = 5;
		/**
		 * Volatile so the loop test in run() sees a stop() made on another thread.
		 */
		private volatile boolean stopped = false;

		public SoftphoneAdapterSocketProxy(String datacenter_ip,
				int datacenter_port, String endFlag) {
			System.out.println("datacenter_ip=" + datacenter_ip);
			System.out.println("datacenter_port=" + datacenter_port);
			System.out.println("endFlag=" + endFlag);
			this.datacenter_ip = datacenter_ip;
			this.datacenter_port = datacenter_port;
			this.endFlag = endFlag;
		}

		@Override
		public void run() {
			while (!stopped) {
				try {
					// channel通道(SoftphoneAdapter)的服务器地址
					// socket未断开前不可重复连接
					synchronized (this) {
						// Checked again under the lock, so a stop() between the loop test and the
						// lock cannot be followed by a new connection.
						if (stopped) break;
						// Reuses a socket that sendMessageToServer opened, if it is still open.
						if (socket == null || socket.isClosed()) {
							socket = new Socket(datacenter_ip, datacenter_port);
							System.out.println(DateUtil.getCurrentDateTime()
									+ "br成功建立socket链接::" + socket);
						}
						// a socket that a report opened has a read timeout: the reader waits without one
						socket.setSoTimeout(0);

						br = new BufferedReader(new InputStreamReader(
								socket.getInputStream()));
					}
					String msg = null;
					// The read happens outside the lock so sends can go on while the reader
					// blocks; readLine returns null once the server closes the stream, which ends
					// this pass.
					while ((msg = br.readLine()) != null) {
						System.out.println("收到：" + msg);
						// 将接收到的socket字符串信息转换成方法调用

						if (msg.startsWith("Cmd=")) {
							sendToSoftphone(msg);
						}
					}
					// Reaching here means a clean close; the finally block still tears down the
					// socket, and the loop sleeps and then reconnects.
					br.close();
				} catch (UnknownHostException uhe) {
					uhe.printStackTrace();
					unknownHostCount++;
				} catch (Exception ioe) {
					ioe.printStackTrace();
					unknownHostCount++;
				} finally {
					synchronized (this) {
						try {
							// After the socket is closed it is set to null, so the next pass or
							// send opens a fresh one; a socket already closed by stop() is left as
							// is.
							if (socket != null && !socket.isClosed()) {
								if (!socket.isInputShutdown()) {
									socket.shutdownInput();
								}
								if (!socket.isOutputShutdown()) {
									socket.shutdownOutput();
								}
								socket.close();
								socket = null;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				// 重试间隔
				try {
					// After stop() the thread can still sleep up to errschedule before the loop
					// test ends it; an interrupt is only printed and the loop goes on.
					Thread.sleep(errschedule);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} // while end
		} // run end

		/**
		 * Stops the reader and closes the connection.
		 */
		public synchronized void stop() {
			// Closing the socket makes a blocked readLine throw, which drives run() through its
			// finally block and out of the loop.
			stopped = true;
			try {
				if (socket != null) {
					socket.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * @return whether the message was written
		 */
		public synchronized boolean sendMessageToServer(String msg) {
			// 报文末尾追加结束标志
			if (endFlag.length() > 0
					&& !msg.toUpperCase().endsWith(endFlag.toUpperCase())) {
				// With endFlag "#END#", "Cmd=x" becomes "Cmd=x#END#", while "Cmd=x#end#" is left
				// unchanged because the check ignores case.
				msg += endFlag;
			}

			try {
				// If the reader has not connected yet, the send opens the socket itself, with a 10
				// s read timeout that the reader later clears.
				if (socket == null) {
					socket = new Socket(datacenter_ip, datacenter_port);
					socket.setSoTimeout(10000);
					System.out.println(DateUtil.getCurrentDateTime()
							+ "pw成功建立socket链接::" + socket);
				}

				// 将信息转换成字节流后发送！
				PrintWriter pw = new PrintWriter(socket.getOutputStream(), true);
				pw.println(msg);
				pw.flush();
				// PrintWriter swallows IOExceptions, so checkError is the only sign that the write
				// failed.
				if (pw.checkError()) {
					throw new IOException("write failed");
				}
				System.out.println("@@@@@@@@@@@@:" + msg);
				return true;
			} catch (Exception ex) {
				ex.printStackTrace();
				System.out.println("@@@@@@@@@@@@Failure:" + msg);
				try {
					// The socket is closed and cleared so the next send reconnects; a reader
					// blocked on this same socket then fails, sleeps and reconnects.
					if (socket != null && !socket.isClosed()) {
						if (!socket.isInputShutdown()) {
							socket.shutdownInput();
						}
						if (!socket.isOutputShutdown()) {
							socket.shutdownOutput();
						}
						socket.close();
						socket = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return false;
		}

		/**
		 * Receives "Cmd=" lines that readLine has already stripped of their line terminator; Cmd
		 * values not matched below are ignored.
		 */
		public void sendToSoftphone(String msg) {
			if (endFlag.length() > 0
					&& msg.toUpperCase().endsWith(endFlag.toUpperCase())) {
				// The cut is made at the first occurrence of endFlag, so any text after an earlier
				// copy of it is also dropped.
				int endIdx = msg.toUpperCase().indexOf(endFlag.toUpperCase());
				msg = msg.substring(0, endIdx);
			}
			
			// Each prefix includes the "|", so "Cmd=Listen" with no fields, or "Cmd=ListenX", does
			// not match.
			if (msg.startsWith("Cmd=Listen|") 
					|| msg.startsWith("Cmd=Insert|")
					|| msg.startsWith("Cmd=Intercept|")
					|| msg.startsWith("Cmd=StopListen|")
					|| msg.startsWith("Cmd=StopInsert|")
					|| msg.startsWith("Cmd=StopIntercept|")
					|| msg.startsWith("Cmd=ForceLogoff|")
					|| msg.startsWith("Cmd=ForceReady|")
					|| msg.startsWith("Cmd=ForceAux|")
					) {
				String jsMethodName = null;
				String TargetDevice = null;
				String MonitorDevice = null;

				String[] kvs = msg.split("\\|");
				for (String kv : kvs) {
					// A limit of 2 keeps any further "=" inside the value.
					String[] keyVal = kv.split("=", 2);
					String key = keyVal[0];
					String val = keyVal.length > 1 ? keyVal[1] : "";

					if ("Cmd".equals(key)) {
						// "Cmd=Listen|TargetDevice=8001|MonitorDevice=8002|ReturnValue=0" calls
						// ReceiveMonitorCmd("ReceiveListen", "8001", "8002").
						jsMethodName = "Receive" + val;
						continue;
					}
					if ("TargetDevice".equals(key)) {
						TargetDevice = val;
						continue;
					}
					if ("MonitorDevice".equals(key)) {
						MonitorDevice = val;
						continue;
					}
				}
				
				// A key missing from the line is passed as null; other keys such as ReturnValue
				// are ignored.
				WebJSU.ReceiveMonitorCmd(jsMethodName, TargetDevice,
						MonitorDevice);

				return;
			}
			
			if (msg.startsWith("Cmd=HandUp|")) {
				String AgentID = null;
				String AgentDevice = null;
				String ReasonCode = null;
				String HandUpMsg = null;
				String ReturnValue = null;

				String[] kvs = msg.split("\\|");
				for (String kv : kvs) {
					String[] keyVal = kv.split("=", 2);
					String key = keyVal[0];
					String val = keyVal.length > 1 ? keyVal[1] : "";
					if ("AgentID".equals(key)) {
						AgentID = val;
						continue;
					}
					if ("AgentDevice".equals(key)) {
						AgentDevice = val;
						continue;
					}
					if ("ReasonCode".equals(key)) {
						ReasonCode = val;
						continue;
					}
					if ("HandUpMsg".equals(key)) {
						HandUpMsg = val;
						continue;
					}
					if ("ReturnValue".equals(key)) {
						ReturnValue = val;
						continue;
					}
				}
				// ReturnValue "10" reports success and "11" reports failure with a fixed text; any
				// other value, or none, produces no callback.
				if ("10".equals(ReturnValue)) {
					WebJSU.HandUpSuccess(AgentID, AgentDevice, ReasonCode,
							HandUpMsg);
					return;
				}
				if ("11".equals(ReturnValue)) {
					WebJSU.HandUpFail(AgentID, AgentDevice, ReasonCode,
							HandUpMsg, "11", "Not send to any monitor.");
					return;
				}
				return;
			}
		}
	}
	
	/**
	 * Returns null until a state-reporting method has set it.
	 */
	public String getAgentState() {
		System.out.println("#######getAgentState()=" + this.AgentState);
		return this.AgentState;
	}
	
	public String getExtState() {
		System.out.println("#######getExtState()=" + this.ExtState);
		return this.ExtState;
	}
	
	public String getCallDir() {
		System.out.println("#######getCallDir()=" + this.CallDir);
		return this.CallDir;
	}
}
