/*
 * Defines an agent session. It exposes readable state such as the three-valued Status, the
 * lifecycle State, the connection status, the user, the work list, several code lists and the
 * attributes. It also offers actions: initialize, makeAvailable, enterAuxwork, beginSupervising,
 * endSupervising and requestWorkitems. Listeners are added per EventType with registerListener,
 * and unregisterListener takes the same EventType and listener pair. The nested Operation class
 * names eight of the methods, from INITIALIZE to REQUESTWORKITEMS. Every event class wraps a Map
 * and reads lowercase keys through getReference, casting each value to its declared type. All
 * Session events pass 8 as the first EventType argument, so only the name strings tell them apart.
 */
package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.SessionListener;
import com.jaltatia.sdk.framework.impl.AbstractEnum;
import com.jaltatia.sdk.framework.impl.AbstractEvent;
import com.jaltatia.sdk.framework.impl.EventType;

import java.util.Map;

    /**
     * Status has three values and State has eight. Each declares an AVAILABLE constant, but they
     * are instances of different classes, so a Status cannot stand in for a State.
     */
    public interface Session {
        /**
         * getStatus - queries what the current agent availability status is
         * @return Status
         */
        public Status getStatus();

        /**
         * @return State
         */
        public State getState();

        /**
         * @return the enabler connection state
         */
        public ConnectionStatus getConnectionStatus();

        /**
         * @return WorkList
         */
        public WorkList getWorkList();

        /**
         * @return User
         */
        public User getUser();

        /**
         * @return AddressBook
         */
        public AddressBook getAddressBook();

        /**
         * @return CategoryGroupList
         */
        public CategoryGroupList getWrapupCodes();

        /**
         * @return CodesList
         */
        public CodesList getAuxReasonCodes();

        /**
         * @return ReasonCode
         */
        public ReasonCode getLastAuxReasonCode();

        /**
         * @return CodesList
         */
        public CodesList getLogoutReasonCodes();

        /**
         * Release reason codes come back as a NameValueList, unlike the aux and logout reason
         * codes, which use CodesList.
         */
        public NameValueList getReleaseReasonCodes();

        /**
         * @return NameValueList
         */
        public NameValueList getAttributes();

        /**
         * @param attributeList NameValueList
         */
        public void setAttributes(NameValueList attributeList);

        /**
         * getChannel below takes a Channel.Type and returns a single Channel instead of the whole
         * list.
         */
        public ChannelList getChannelList();

        /**
         * @return ICPropertyStore
         */
        public ICPropertyStore getICProperties();

        /**
         * Supported charsets also come as a NameValueList, the same type used for attributes and
         * release reason codes.
         */
        public NameValueList getSupportedCharsets();

        /**
         * SupervisorStatusChanged carries a value of this same type, either ONLINE or OFFLINE.
         */
        public SupervisorStatus getSupervisorStatus();

        /**
         * The value is either BEGAN or ENDED, the same type that SupervisorSessionStatusChanged
         * returns.
         */
        public SupervisorSessionStatus getSupervisorSessionStatus();

        /**
         *
         */
        public void initialize();

        /**
         * @param  channelType Channel.Type
         * @return Channel
         */
        public Channel getChannel(Channel.Type channelType);

        /**
         *
         */
        public void makeAvailable();

        /**
         * @param  auxReasonCode ReasonCode
         */
        public void enterAuxwork(ReasonCode auxReasonCode);

        /**
         *
         */
        public void enterAuxwork();

        //subscribe/unsubscribe
        /**
         * @param eventType EventType
         * @param listener SessionListener
         */
        public void registerListener(EventType eventType, SessionListener listener);

        /**
         * @param eventType EventType
         * @param listener SessionListener
         */
        public void unregisterListener(EventType eventType, SessionListener listener);

        /**
         * @return String
         */
        public String dumpDiagnosticInfo();

        /**
         * beginSupervising
         *
         */
        public void beginSupervising();

        /**
         * endSupervising
         *
         */
        public void endSupervising();

        /**
         * @param agent_name
         * Request the specified agent's workitems
         */
        public void requestWorkitems(String agent_name);

        //------------
        // inner classes
        //------------
        public static class State extends AbstractEnum {
            public State(int i, String s) {
                super(i, s);
            }

            /**
             * Codes run 0 to 7 in declaration order: UNINITIALIZED 0, INITIALIZED 1, LOGGED_IN 2,
             * LOGGED_OUT 3, INIT_AUXWORK 4, AUXWORK 5, INIT_AVAILABLE 6 and AVAILABLE 7. Each
             * INIT_ state sits exactly one code below the state it names.
             */
            public static State UNINITIALIZED = new State(0, "UNINITIALIZED");
            public static State INITIALIZED = new State(1, "INITIALIZED");
            public static State LOGGED_IN = new State(2, "LOGGED_IN");
            public static State LOGGED_OUT = new State(3, "LOGGED_OUT");
            public static State INIT_AUXWORK = new State(4, "INIT_AUXWORK");
            public static State AUXWORK = new State(5, "AUXWORK");
            public static State INIT_AVAILABLE = new State(6, "INIT_AVAILABLE");
            public static State AVAILABLE = new State(7, "AVAILABLE");
        }

        /**
         * ConnectionStatus and Status both start with FAILED at code 0, but they are separate
         * classes, so equal int codes do not make their constants interchangeable.
         */
        public static class ConnectionStatus extends AbstractEnum {
            public ConnectionStatus(int i, String s) {
                super(i, s);
            }

            /**
             * Codes rise from FAILED 0 through IMPAIRED 1 to OK 2.
             */
            public static ConnectionStatus FAILED = new ConnectionStatus(0, "FAILED");
            public static ConnectionStatus IMPAIRED = new ConnectionStatus(1, "IMPAIRED");
            public static ConnectionStatus OK = new ConnectionStatus(2, "OK");
        }

        public static class Status extends AbstractEnum {
            public Status(int i, String s) {
                super(i, s);
            }

            /**
             * Only three values exist: FAILED 0, UNAVAILABLE 1 and AVAILABLE 2.
             */
            public static Status FAILED = new Status(0, "FAILED");
            public static Status UNAVAILABLE = new Status(1, "UNAVAILABLE");
            public static Status AVAILABLE = new Status(2, "AVAILABLE");
        }

        /**
         * Shutdown.getReason returns this type; ten values are declared, with codes 0 to 9.
         */
        public static class ShutdownReason extends AbstractEnum {
            public ShutdownReason(int i, String s) {
                super(i, s);
            }

            /**
             * NORMAL takes code 0, and the rest follow in declaration order up to
             * APPLICATION_STOPPED at 9.
             */
            public static ShutdownReason NORMAL = new ShutdownReason(0, "NORMAL");
            public static ShutdownReason CLIENT_DISCONNECT = new ShutdownReason(1, "CLIENT_DISCONNECT");
            public static ShutdownReason IDLE_SESSION_TIMEOUT = new ShutdownReason(2, "IDLE_SESSION_TIMEOUT");
            public static ShutdownReason TOOLKIT_INITIATED = new ShutdownReason(3, "TOOLKIT_INITIATED");
            public static ShutdownReason CONNECTION_RESET = new ShutdownReason(4, "CONNECTION_RESET");
            public static ShutdownReason FAILED_STARTUP = new ShutdownReason(5, "FAILED_STARTUP");
            public static ShutdownReason DUPLICATE_LOGIN = new ShutdownReason(6, "DUPLICATE_LOGIN");
            public static ShutdownReason ADU_UNRECOVERABLE = new ShutdownReason(7, "ADU_UNRECOVERABLE");
            public static ShutdownReason EDU_UNRECOVERABLE = new ShutdownReason(8, "EDU_UNRECOVERABLE");
            public static ShutdownReason APPLICATION_STOPPED = new ShutdownReason(9, "APPLICATION_STOPPED");
        }

        public static class SupervisorStatus extends AbstractEnum {
            public SupervisorStatus(int i, String s) {
                super(i, s);
            }

            public static SupervisorStatus ONLINE = new SupervisorStatus(0, "ONLINE");
            public static SupervisorStatus OFFLINE = new SupervisorStatus(1, "OFFLINE");
        }

        /**
         * BEGAN is 0 and ENDED is 1; Operation has the matching BEGINSUPERVISING and
         * ENDSUPERVISING entries.
         */
        public static class SupervisorSessionStatus extends AbstractEnum {
            public SupervisorSessionStatus(int i, String s) {
                super(i, s);
            }

            public static SupervisorSessionStatus BEGAN = new SupervisorSessionStatus(0, "BEGAN");
            public static SupervisorSessionStatus ENDED = new SupervisorSessionStatus(1, "ENDED");
        }

        /**
         * Repeats the ONLINE 0 / OFFLINE 1 pair of SupervisorStatus as a separate class;
         * AgentStatusChanged returns this type, not SupervisorStatus.
         */
        public static class AgentStatus extends AbstractEnum {
            public AgentStatus(int i, String s) {
                super(i, s);
            }

            public static AgentStatus ONLINE = new AgentStatus(0, "ONLINE");
            public static AgentStatus OFFLINE = new AgentStatus(1, "OFFLINE");
        }

        /**
         * Both enterAuxwork overloads share the single ENTERAUXWORK entry, so the entry alone does
         * not show whether a ReasonCode was passed.
         */
        public static class Operation extends AbstractEnum {
            /**
             * @param i int
             * @param s String
             */
            public Operation(int i, String s) {
                super(i, s);
            }

            /**
             * INVALID takes -1, outside the 0 to 7 range that the other entries use.
             */
            public static Operation INVALID = new Operation(-1, "INVALID");
            public static Operation INITIALIZE = new Operation(0, "INITIALIZE");
            public static Operation MAKEAVAILABLE = new Operation(1, "MAKEAVAILABLE");
            public static Operation ENTERAUXWORK = new Operation(2, "ENTERAUXWORK");
            public static Operation REGISTERLISTENER = new Operation(3, "REGISTERLISTENER");
            public static Operation UNREGISTERLISTENER = new Operation(4, "UNREGISTERLISTENER");
            public static Operation BEGINSUPERVISING = new Operation(5, "BEGINSUPERVISING");
            public static Operation ENDSUPERVISING = new Operation(6, "ENDSUPERVISING");
            /**
             * REQUESTWORKITEMS, at code 7, is the last entry; the getters, setAttributes,
             * getChannel and dumpDiagnosticInfo have no entry.
             */
            public static Operation REQUESTWORKITEMS = new Operation(7, "REQUESTWORKITEMS");
        }

        //------------
        // event types
        //------------
        public static class SupervisorStatusChanged extends AbstractEvent {
            /**
             * Like every Session event, this passes 8 as the EventType code, so the name string is
             * the only difference between the event types.
             */
            public static EventType TYPE = new EventType(8, "Session.SupervisorStatusChanged");

            /**
             * @param container Map
             */
            public SupervisorStatusChanged(Map container) {
                super(container);
            }

            /**
             * @return Session
             */
            public Session getSession() {
                // Every Session event reads its session from the session key and casts it; any
                // other type in the map throws ClassCastException.
                return (Session) getReference("session");
            }

            /**
             * @return SupervisorStatus
             */
            public SupervisorStatus getSupervisorStatus() {
                // If getReference returns null, the cast passes null through rather than
                // defaulting to OFFLINE.
                return (SupervisorStatus) getReference("supervisorstatus");
            }
        }

        public static class SupervisorSessionStatusChanged extends AbstractEvent {
            public static EventType TYPE = new EventType(8, "Session.SupervisorSessionStatusChanged");

            /**
             * @param i_container Map
             */
            public SupervisorSessionStatusChanged(Map i_container) {
                super(i_container);
            }

            /**
             * @return Session
             */
            public Session getSession() {
                return (Session) getReference("session");
            }

            /**
             * @return SupervisorSessionStatus
             */
            public SupervisorSessionStatus getSupervisorSessionStatus() {
                // Yields BEGAN or ENDED only if the map holds that object; a value of another type
                // fails the cast.
                return (SupervisorSessionStatus) getReference("supervisorsessionstatus");
            }
        }

        /**
         * Reads four keys: session, agentstatus, name and workgroup, with the last two read as
         * plain Strings.
         */
        public static class AgentStatusChanged extends AbstractEvent {
            public static EventType TYPE = new EventType(8, "Session.AgentStatusChanged");

            /**
             * @param i_container Map
             */
            public AgentStatusChanged(Map i_container) {
                super(i_container);
            }

            /**
             * @return Session
             */
            public Session getSession() {
                return (Session) getReference("session");
            }

            /**
             * @return AgentStatus
             */
            public AgentStatus getAgentStatus() {
                return (AgentStatus) getReference("agentstatus");
            }

            /**
             * @return String
             */
            public String getName() {
                // The agent is identified by a name String here, not by a User object.
                return (String) getReference("name");
            }

            /**
             * @return String
             */
            public String getWorkGroup() {
                return (String) getReference("workgroup");
            }
        }

        /**
         * Reports the eight-valued lifecycle State; StatusChanged below reports the three-valued
         * Status.
         */
        public static class StateChanged extends AbstractEvent {
            public static EventType TYPE = new EventType(8, "Session.StateChanged");

            /**
             * @param i_container Map
             */
            public StateChanged(Map i_container) {
                super(i_container);
            }

            /**
             * @return Session
             */
            public Session getSession() {
                return (Session) getReference("session");
            }

            /**
             * @return State
             */
            public State getState() {
                // Casts to Session.State, not MediaInteraction.State, which shares the simple name
                // State; holding the wrong one fails the cast.
                return (State) getReference("state");
            }
        }

        public static class StatusChanged extends AbstractEvent {
            public static EventType TYPE = new EventType(8, "Session.StatusChanged");

            /**
             * @param i_container Map
             */
            public StatusChanged(Map i_container) {
                super(i_container);
            }

            /**
             * @return Session
             */
            public Session getSession() {
                return (Session) getReference("session");
            }

            /**
             * @return Status
             */
            public Status getStatus() {
                // Yields FAILED, UNAVAILABLE or AVAILABLE from the Status class only.
                return (Status) getReference("status");
            }
        }

        /**
         * Uses ReasonCode, the same type that getLastAuxReasonCode returns, read here from the
         * lastauxreasoncode key.
         */
        public static class LastAuxReasonCodeChanged extends AbstractEvent {
            public static EventType TYPE = new EventType(8, "Session.LastAuxReasonCodeChanged");

            /**
             * @param i_container Map
             */
            public LastAuxReasonCodeChanged(Map i_container) {
                super(i_container);
            }

            /**
             * @return Session
             */
            public Session getSession() {
                return (Session) getReference("session");
            }

            /**
             * @return ReasonCode
             */
            public ReasonCode getLastAuxReasonCode() {
                return (ReasonCode) getReference("lastauxreasoncode");
            }
        }

        public static class ConnectionStatusChanged extends AbstractEvent {
            public static EventType TYPE = new EventType(8, "Session.ConnectionStatusChanged");

            /**
             * @param i_container Map
             */
            public ConnectionStatusChanged(Map i_container) {
                super(i_container);
            }

            /**
             * @return Session
             */
            public Session getSession() {
                return (Session) getReference("session");
            }

            /**
             * @return ConnectionStatus
             */
            public ConnectionStatus getConnectionStatus() {
                // Casts to Session.ConnectionStatus, whose values are FAILED, IMPAIRED and OK.
                return (ConnectionStatus) getReference("connectionstatus");
            }
        }

        /**
         * The modifiedlist key holds a NameValueList, the same type that setAttributes accepts and
         * getAttributes returns.
         */
        public static class AttributesChanged extends AbstractEvent {
            public static EventType TYPE = new EventType(8, "Session.AttributesChanged");

            /**
             * @param i_container Map
             */
            public AttributesChanged(Map i_container) {
                super(i_container);
            }

            /**
             * @return Session
             */
            public Session getSession() {
                return (Session) getReference("session");
            }

            /**
             * @return NameValueList
             */
            public NameValueList getModifiedList() {
                return (NameValueList) getReference("modifiedlist");
            }
        }

        public static class OperationSucceeded extends AbstractEvent {
            public static EventType TYPE = new EventType(8, "Session.OperationSucceeded");

            /**
             * @param i_container Map
             */
            public OperationSucceeded(Map i_container) {
                super(i_container);
            }

            /**
             * @return Session
             */
            public Session getSession() {
                return (Session) getReference("session");
            }

            /**
             * @return String
             */
            public String getOperationName() {
                // The name is returned as a String, not as an Operation instance such as
                // MAKEAVAILABLE.
                return (String) getReference("operationname");
            }
        }

        /**
         * Reads the same keys as MediaInteraction.OperationFailed, except that it reads session
         * where that one reads mediainteraction.
         */
        public static class OperationFailed extends AbstractEvent {
            public static EventType TYPE = new EventType(8, "Session.OperationFailed");

            /**
             * @param i_container Map
             */
            public OperationFailed(Map i_container) {
                super(i_container);
            }

            /**
             * @return Session
             */
            public Session getSession() {
                return (Session) getReference("session");
            }

            /**
             * @return String
             */
            public String getOperationName() {
                return (String) getReference("operationname");
            }

            /**
             * @return String
             */
            public String getReason() {
                // Here reason is read as a String, while Shutdown casts its reason key to
                // ShutdownReason, so each event's map must hold a different type under that key.
                return (String) getReference("reason");
            }

            /**
             * @return String
             */
            public String getMajorCode() {
                // Major and minor codes are read as Strings from majorcode and minorcode; no
                // numeric conversion happens here.
                return (String) getReference("majorcode");
            }

            /**
             * @return String
             */
            public String getMinorCode() {
                return (String) getReference("minorcode");
            }
        }

        /**
         * Reads only two keys: session and reason.
         */
        public static class Shutdown extends AbstractEvent {
            public static EventType TYPE = new EventType(8, "Session.Shutdown");

            /**
             * @param i_container Map
             */
            public Shutdown(Map i_container) {
                super(i_container);
            }

            /**
             * @return Session
             */
            public Session getSession() {
                return (Session) getReference("session");
            }

            /**
             * @return ShutdownReason
             */
            public ShutdownReason getReason() {
                return (ShutdownReason) getReference("reason");
            }
        }
    }
