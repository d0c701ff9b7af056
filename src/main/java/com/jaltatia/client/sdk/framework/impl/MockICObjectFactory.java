package com.jaltatia.client.sdk.framework.impl;

import com.agitar.lib.FactoryUtils;
import com.jaltatia.client.hds.HDSEvent;
import com.jaltatia.client.sdk.framework.CommunicationFacade;
import com.jaltatia.client.sdk.framework.DataListener;
import com.jaltatia.client.sdk.framework.EventListener;
import com.jaltatia.client.sdk.framework.NotificationType;
import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataEvent;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKEvent;
import com.jaltatia.client.sdk.framework.SDKEventType;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.client.sdk.core.BulkUtil;
import com.jaltatia.ic.client.sdk.core.EnumConverter;
import com.jaltatia.ic.client.sdk.core.ICSDKClientSession;
import com.jaltatia.ic.client.sdk.core.ICSDKHelperFactory;
import com.jaltatia.ic.client.sdk.core.impl.EnumConverterImpl;
import com.jaltatia.ic.client.sdk.core.impl.ICSDKHelperFactoryImpl;
import com.jaltatia.ic.client.sdk.core.impl.WebSessionContext;
import com.jaltatia.ic.client.sdk.impl.AddressBookImpl;
import com.jaltatia.ic.client.sdk.impl.AttachmentImpl;
import com.jaltatia.ic.client.sdk.impl.CategoryCodeImpl;
import com.jaltatia.ic.client.sdk.impl.ChatMediaInteractionRecordImpl;
import com.jaltatia.ic.client.sdk.impl.CodesListImpl;
import com.jaltatia.ic.client.sdk.impl.CustomerHistoryImpl;
import com.jaltatia.ic.client.sdk.impl.CustomerHistoryRecordImpl;
import com.jaltatia.ic.client.sdk.impl.DocumentListImpl;
import com.jaltatia.ic.client.sdk.impl.DraftListImpl;
import com.jaltatia.ic.client.sdk.impl.EmailDocumentImpl;
import com.jaltatia.ic.client.sdk.impl.EmailDraftImpl;
import com.jaltatia.ic.client.sdk.impl.EmailMessageRecordImpl;
import com.jaltatia.ic.client.sdk.impl.OutcomeCodeImpl;
import com.jaltatia.ic.client.sdk.impl.ReasonCodeImpl;
import com.jaltatia.ic.client.sdk.impl.SessionImpl;
import com.jaltatia.ic.client.sdk.impl.WorkItemImpl;
import com.jaltatia.ic.client.sdk.impl.WorkListImpl;
import com.jaltatia.ic.client.sdk.impl.WrapupSelectionListImpl;
import com.jaltatia.ic.sdk.CategoryCode;
import com.jaltatia.ic.sdk.EmailMessageRecord;
import com.jaltatia.ic.sdk.OutcomeCode;
import com.jaltatia.ic.sdk.ReasonCode;
import com.jaltatia.ic.sdk.Session;
import com.jaltatia.ic.sdk.WrapupSelectionImpl;
import com.jaltatia.ic.sdk.WrapupSelectionList;
import com.jaltatia.sdk.framework.Event;
import com.jaltatia.sdk.framework.SessionListener;
import com.jaltatia.sdk.framework.impl.EventType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MockICObjectFactory
{
   /**
    * The address book sits directly on a bare mock object with id "agentuser", not on a built
    * session chain.
    */
   public static SDKObject createAddressBook(SDKClientSession clientSession)
   {
      return new AddressBookImpl("addressbook", new MockSDKObject("agentuser"),
                                 clientSession);
   }

   /**
    * Builds a new SessionImpl through createSession on every call, so two worklists never share a
    * session object.
    */
   public static SDKObject createWorkList(SDKClientSession clientSession)
   {
      return new WorkListImpl("worklist",
                              createSession(clientSession),
                              clientSession);
   }

   /**
    * Builds exactly the same worklist-on-fresh-session structure as createWorkList.
    */
   public static SDKObject createWorkListWithCurrentWorkItem(SDKClientSession clientSession)
   {
      return new WorkListImpl("worklist",
                              createSession(clientSession),
                              clientSession);
   }

   /**
    * The session sits on a mock object with id "application", which is the root of every chain
    * that passes through createWorkList.
    */
   public static SDKObject createSession(SDKClientSession clientSession)
   {
      return new SessionImpl("agentuser", new MockSDKObject("application"),
                             clientSession);
   }

   /**
    * Full chain built per call: record "12345" on customer history, then work item, then worklist,
    * then session, then the "application" mock root.
    */
   public static SDKObject createCustomerHistoryRecord(SDKClientSession clientSession)
   {
      return new CustomerHistoryRecordImpl("12345",
                                           createCustomerHistory(clientSession),
                                           clientSession);
   }

   public static SDKObject createCustomerHistory(SDKClientSession clientSession)
   {
      return new CustomerHistoryImpl("12345",
                                     createWorkItem(clientSession),
                                     clientSession);
   }

   /**
    * Work items, customer histories and records all reuse the id "12345". They differ only by type
    * and by where they sit in the chain.
    */
   public static SDKObject createWorkItem(SDKClientSession clientSession)
   {
      return new WorkItemImpl("12345",
                              createWorkList(clientSession),
                              clientSession);
   }

   /**
    * Chain per call: email document, document list, work item, worklist, session, then the
    * "application" root. Each level is built anew.
    */
   public static SDKObject createEmailDocument(SDKClientSession clientSession)
   {
      return new EmailDocumentImpl("12345",
                                   createDocumentList(clientSession),
                                   clientSession);
   }

   public static SDKObject createDocumentList(SDKClientSession clientSession)
   {
      return new DocumentListImpl("documentlist",
                                  createWorkItem(clientSession),
                                  clientSession);
   }

   public static SDKObject createChatMediaInteractionRecord(SDKClientSession clientSession)
   {
      return new ChatMediaInteractionRecordImpl("12345",
                                                new MockSDKObject("agentuser"),
                                                clientSession);
   }

   /**
    * The draft id is not a literal. It is the next value from the factory registered under the
    * given type name, cast to String. The draft then sits on a new draft list, which sits on a new
    * email document chain.
    */
   public static SDKObject createEmailDraft(SDKClientSession clientSession)
   {
      return new EmailDraftImpl(((String)FactoryUtils.getFactory("com.jaltatia.ic.client.sdk.helper.impl.EmailDraftTypes").next()),
                                createDraftList(clientSession),
                                clientSession);
   }

   public static SDKObject createDraftList(SDKClientSession clientSession)
   {
      return new DraftListImpl("draftlist",
                               createEmailDocument(clientSession),
                               clientSession);
   }

   /**
    * Same construction as createCategoryCode. Only the declared return type differs, for callers
    * that need the generic SDKObject view.
    */
   public static SDKObject createCategoryCodeAsSDKObject(SDKClientSession clientSession)
   {
      return new CategoryCodeImpl("cat1",
                                  new MockSDKObject("categorygroup-1"),
                                  clientSession);
   }

   /**
    * The outcome code sits on its own new category code, so it does not share a category instance
    * with any other code built here.
    */
   public static SDKObject createOutcomeCodeAsSDKObject(SDKClientSession clientSession)
   {
      return new OutcomeCodeImpl("out1",
                                 createCategoryCodeAsSDKObject(clientSession),
                                 clientSession);
   }

   /**
    * The reason code sits on a reason code list, which in turn sits on a new category code.
    */
   public static SDKObject createReasonCodeAsSDKObject(SDKClientSession clientSession)
   {
      return new ReasonCodeImpl("reas1",
                                createReasonCodesListAsSDKObject(clientSession),
                                clientSession);
   }

   /**
    * The reason and outcome code lists differ only by their ids, "reasoncodes" and "outcomecodes".
    * Each sits on a separate new category code.
    */
   public static SDKObject createReasonCodesListAsSDKObject(SDKClientSession clientSession)
   {
      return new CodesListImpl("reasoncodes",
                               createCategoryCodeAsSDKObject(clientSession),
                               clientSession);
   }

   public static SDKObject createOutcomeCodesListAsSDKObject(SDKClientSession clientSession)
   {
      return new CodesListImpl("outcomecodes",
                               createCategoryCodeAsSDKObject(clientSession),
                               clientSession);
   }

   public static CategoryCode createCategoryCode(SDKClientSession clientSession)
   {
      return new CategoryCodeImpl("cat1",
                                  new MockSDKObject("categorygroup-1"),
                                  clientSession);
   }

   /**
    * Same construction as createOutcomeCodeAsSDKObject, returned as the OutcomeCode interface.
    */
   public static OutcomeCode createOutcomeCode(SDKClientSession clientSession)
   {
      return new OutcomeCodeImpl("out1",
                                 createCategoryCodeAsSDKObject(clientSession),
                                 clientSession);
   }

   public static ReasonCode createReasonCode(SDKClientSession clientSession)
   {
      return new ReasonCodeImpl("reas1",
                                createReasonCodesListAsSDKObject(clientSession),
                                clientSession);
   }

   /**
    * Unlike createReasonCode, the ancestor here is a bare mock object with id "mockcategorycode"
    * rather than a codes list. This gives callers a reason code built outside the usual code-list
    * chain.
    */
   public static ReasonCode createBadReasonCode(SDKClientSession clientSession)
   {
      return new ReasonCodeImpl("badreas1",
                                new MockSDKObject("mockcategorycode"),
                                clientSession);
   }

   /**
    * The list sits on a mock object with id "workitem" rather than a built work item.
    */
   public static WrapupSelectionList createWrapupSelectionList(SDKClientSession clientSession)
   {
      WrapupSelectionList ret = new WrapupSelectionListImpl("wrapupselectionlist",
                                                            new MockSDKObject("workitem"),
                                                            clientSession);
      // Adds exactly one selection. Its category, reason and outcome codes are each built
      // independently, so the category passed here is a different instance from the categories
      // inside the reason and outcome chains.
      ret.addWrapupSelection(new WrapupSelectionImpl(createCategoryCode(clientSession),
                                                     createReasonCode(clientSession),
                                                     createOutcomeCode(clientSession)));

      return ret;
   }

   /**
    * Same content as createWrapupSelectionList, cast to SDKObject for callers that need the
    * generic view.
    */
   public static SDKObject createWrapupSelectionListAsSDKObject(SDKClientSession clientSession)
   {
      WrapupSelectionList ret = new WrapupSelectionListImpl("wrapupselectionlist", new MockSDKObject("workitem"),
         clientSession);
      ret.addWrapupSelection(new WrapupSelectionImpl(createCategoryCode(clientSession),
                                                     createReasonCode(clientSession),
                                                     createOutcomeCode(clientSession)));

      return (SDKObject)ret;
   }

   public static SDKObject createEmailMessageRecordAsSDKObject(SDKClientSession clientSession)
   {
      EmailMessageRecord ret = new EmailMessageRecordImpl("emailmessagerecord",
                                                          new MockSDKObject("customerhistory"),
                                                          clientSession);
      return (SDKObject)ret;
   }

   /**
    * The only builder that takes its ancestor from the caller, so an attachment can be hung under
    * any existing object, such as an email document.
    */
   public static SDKObject createAttachmentAsSDKObject(SDKClientSession clientSession,
                                                       SDKObject ancestor)
   {
      return new AttachmentImpl("attachment",
                                ancestor,
                                clientSession);
   }

   /**
    * Constant true, with no state read.
    */
   public static boolean HDSElement()
   {
      return true;
   }

   public static boolean HDSAttribute()
   {
      return true;
   }

   /**
    * Fixed string, with no state read.
    */
   public static String createBlah()
   {
      return "blah";
   }

   /**
    * Data event whose items are built once from the given map at construction, so later changes to
    * the map do not appear in getItems.
    */
   public static class MockSDKDataEvent
      implements SDKDataEvent
   {
      private final Collection _items;

      public MockSDKDataEvent(Map data)
      {
         _items = MockSDKDataNode.toSDKDataNodes(data);
      }

      /**
       * No underlying HDS event backs this mock, so callers always receive null.
       */
      public HDSEvent getHDSEvent()
      {
         return null;
      }

      public Collection getItems()
      {
         return _items;
      }
   }

   /**
    * A node is either an element, with attribute false, no value and a child map, or an attribute,
    * with attribute true, a string value and no map. The static converters below decide which kind
    * to build.
    */
   public static class MockSDKDataNode
      implements SDKDataNode
   {
      private final Map _data;
      private final String _id;
      private final boolean _attribute;
      private final String _value;

      public MockSDKDataNode(String id,
                             boolean attribute,
                             String value,
                             Map data)
      {
         _data = data;
         _id = id;
         _attribute = attribute;
         _value = value;
      }

      public String getId()
      {
         return _id;
      }

      public boolean isAttribute()
      {
         return _attribute;
      }

      /**
       * Rebuilds child nodes from the map on each call, so every call returns a new list with new
       * node objects.
       */
      public Collection getChildren()
      {
         return toSDKDataNodes(_data);
      }

      /**
       * Returns null when the name is absent or maps to something other than a Map or String (see
       * toSDKDataNode).
       */
      public SDKDataNode getChildNode(String name)
      {
         return toSDKDataNode(name,
                              _data);
      }

      /**
       * Reads the raw map entry and casts it, so a name mapped to a nested Map does not yield a
       * string here.
       */
      public String getAttributeValue(String name)
      {
         return (String)_data.get(name);
      }

      public String getValue()
      {
         return _value;
      }

      /**
       * Picks the node kind from the runtime type of the value. Example: with data {"type":
       * "chat", "opts": {...}}, "type" gives an attribute node with value "chat", "opts" gives an
       * element node over the inner map, and "missing" gives null.
       */
      public static SDKDataNode toSDKDataNode(String name,
                                              Map data)
      {
         if (data.get(name) instanceof Map)
         {
            return new MockSDKDataNode(name,
                                       false,
                                       null,
                                       (Map)data.get(name));
         }
         else if (data.get(name) instanceof String)
         {
            return new MockSDKDataNode(name,
                                       true,
                                       (String)data.get(name),
                                       null);
         }
         // Reached for absent keys, null values and values of any other type.
         return null;
      }

      /**
       * One entry of the result per map entry, in the map's iteration order. Entries whose value
       * is neither Map nor String add a null element rather than being skipped.
       */
      public static Collection toSDKDataNodes(Map data)
      {
         ArrayList list = new ArrayList();
         for (Iterator i = data.entrySet().iterator(); i.hasNext();)
         {
            Map.Entry entry = (Map.Entry)i.next();
            // The key is cast to String and the whole map is passed, so toSDKDataNode looks the
            // value up again by that key.
            list.add(toSDKDataNode((String)entry.getKey(),
                                   data));
         }
         return list;
      }
   }

   private static class MockSDKCollection
      extends AbstractCollection
   {
      protected MockSDKCollection(String id,
                                  SDKObject parent,
                                  SDKClientSession clientSession)
      {
         super(id,
               parent,
               clientSession);
      }

      /**
       * Empty on purpose: any Throwable reported here is discarded and the caller carries on.
       */
      @Override
      protected void throwCommunicationException(Throwable t)
      {
      }
   }

   /**
    * Root object for the built chains. It is created from an id alone and swallows communication
    * failures like MockSDKCollection does.
    */
   private static class MockSDKObject
      extends AbstractObject
   {
      public MockSDKObject(String id)
      {
         super(id);
      }

      @Override
      protected void throwCommunicationException(Throwable t)
      {
      }
   }

   /**
    * Client session that satisfies both session interfaces without real communication. Events are
    * stored instead of delivered, and listener registration does nothing.
    */
   public static class MockICSDKClientSession
         implements ICSDKClientSession, SDKClientSession
   {
      private final CommunicationFacade _facade;
      private final ICSDKHelperFactory _helperFactory;
      private final EnumConverter _enumConverter;
      /**
       * Grows with every fireEvent call and is never cleared, so getLastEvent always sees the full
       * history.
       */
      private final List _firedEvents = new ArrayList();

      /**
       * Defaults to a facade that returns null or empty data for every read.
       */
      public MockICSDKClientSession()
      {
         this(new MockCommunicationFacade());
      }

      public MockICSDKClientSession(CommunicationFacade facade)
      {
         _facade = facade;
         // The enum converter and the facade are assigned before the helper factory receives this
         // session, so both are already set if the factory reads them while being built.
         _enumConverter = new EnumConverterImpl();
         _helperFactory = new ICSDKHelperFactoryImpl(this);
      }

      public ICSDKHelperFactory getHelperFactory()
      {
         return _helperFactory;
      }

      public EnumConverter getEnumConverter()
      {
         return _enumConverter;
      }

      /**
       * A new MockBulkUtil is returned on every call. Its methods return null without doing any
       * I/O.
       */
      public BulkUtil getBulkUtil()
      {
         return new MockBulkUtil();
      }

      public void startup()
      {
      }

      public void shutdown(Object context)
      {
      }

      public CommunicationFacade getCommunicationFacade()
      {
         return _facade;
      }

      /**
       * The event type is ignored. Only the event is kept, in firing order, and no listener is
       * notified.
       */
      public void fireEvent(EventType type,
                            Event evt)
      {
         _firedEvents.add(evt);
      }

      public void registerListener(EventType type,
                                   SessionListener listener)
      {
      }

      public void unregisterListener(EventType type,
                                     SessionListener listener)
      {
      }

      /**
       * Returns the most recently fired event, or null before any event is fired. For example,
       * after firing events A then B, the size is 2 and index 1 returns B.
       */
      public Event getLastEvent()
      {
         if (_firedEvents.size() == 0)
         {
            return null;
         }
         return (Event)_firedEvents.get(_firedEvents.size() - 1);
      }
   }

   /**
    * Facade with no backing data: attribute and node reads return null, getData returns an empty
    * map, and every send, register and lifecycle call is a no-op.
    */
   public static class MockCommunicationFacade
      implements CommunicationFacade
   {
      public WebSessionContext getWebContext()
      {
         return null;
      }

      public String getAttribute(String key)
      {
         return null;
      }

      public void setAttribute(String name,
                               String value)
      {
      }

      public List getChildNodes(String dataNodePath)
      {
         return null;
      }

      public List getAttributes(String dataNodePath)
      {
         return null;
      }

      /**
       * The only method that builds something, a new SDKEventImpl carrying the given name.
       * sendEvent drops it.
       */
      public SDKEvent createEvent(String name)
      {
         return new SDKEventImpl(name);
      }

      public void sendEvent(SDKEvent event)
      {
      }

      public void registerDataListener(String path,
                                       NotificationType notificationType,
                                       DataListener listener)
      {
      }

      public void unRegisterDataListener(String path,
                                         DataListener listener)
      {
      }

      public void registerEventListener(SDKEventType type,
                                        EventListener listener)
      {
      }

      public void initialize()
      {
      }

      public void uninitialize(Object context)
      {
      }

      public void sendDataMessage(String dataID,
                                  Map properties)
      {
      }

      /**
       * A new empty HashMap on each call, so callers can modify it without affecting later calls.
       */
      public Map getData(String dataID)
      {
         return new HashMap();
      }

      public void removeData(String dataID)
      {
      }

      public String getDataModel()
      {
         return null;
      }
   }

   /**
    * Replaces only the three read methods with lookups in the data store connector. Writes and all
    * other facade methods keep the inherited empty behaviour.
    */
   public static class CommunicationFacadeWithData
      extends MockCommunicationFacade
   {
      private final SDKDataStoreConnectorImpl _dataStore;

      /**
       * Only stores the connector. Nothing is read from it until a getter is called.
       */
      public CommunicationFacadeWithData(SDKDataStoreConnectorImpl dataStore)
      {
         try
         {
            _dataStore = dataStore;
         }
         catch (Exception e)
         {
            throw new IllegalStateException(e.toString());
         }
      }

      @Override
      public String getAttribute(String name)
      {
         return _dataStore.getAttribute(name);
      }

      /**
       * Still a no-op, so a value written here never shows up in a later getAttribute read.
       */
      @Override
      public void setAttribute(String name,
                               String value)
      {
      }

      @Override
      public List getChildNodes(String name)
      {
         return _dataStore.getChildNodes(name);
      }

      @Override
      public List getAttributes(String name)
      {
         return _dataStore.getAttributes(name);
      }
   }

   /**
    * Any exception while building the populated connector turns into a null return, so callers
    * must check for null before use.
    */
   public static CommunicationFacade createCommunicationFacadeForWrapupCodesTesting()
   {
      try
      {
         // The connector is filled from the session data map that TestHelper supplies, under the
         // "foo" identifiers.
         return new CommunicationFacadeWithData(TestHelper.createPopulatedSDKDataStoreConnectorImpl("foo",
                                                                                                    "foo",
                                                                                                    TestHelper.createSessionDataMap()));
      }
      catch (Exception e)
      {
         return null;
      }
   }

   public static CommunicationFacade createCommunicationFacadeForEmailDraftTesting()
   {
      try
      {
         // Same pattern as the wrap-up facade, but filled with email document data under the
         // "application" and "agentuser" identifiers. It also returns null on any exception.
         return new CommunicationFacadeWithData(TestHelper.createPopulatedSDKDataStoreConnectorImpl("application",
                                                                                                    "agentuser",
                                                                                                    TestHelper.createMapWithEmailDocumentData()));
      }
      catch (Exception e)
      {
         return null;
      }
   }

   /**
    * Every attachment read and save returns null without touching any stream.
    */
   public static class MockBulkUtil
      implements BulkUtil
   {
      public InputStream getEmailAttachment(String eduId,
                                            String attachmentId,
                                            boolean open)
         throws IOException
      {
         return null;
      }

      public InputStream getHistoricalEmailAttachment(String messageId,
                                                      String fileName,
                                                      boolean open)
         throws IOException
      {
         return null;
      }

      public String saveEmailAttachment(String eduId,
                                        String emailType,
                                        String fileName,
                                        InputStream attachmentStream)
         throws IOException
      {
         return null;
      }
   }

   /**
    * The superclass constructor runs first. Only after it finishes does this session register a
    * one-shot listener for attribute-change events on itself.
    */
   public static class MySDKClientSession
      extends AbstractSDKClientSession
   {
      public MySDKClientSession(WebSessionContext webContext)
         throws IOException,
                InterruptedException
      {
         super(webContext);
         registerListener(Session.AttributesChanged.TYPE,
                          new MockSessionListener(Session.AttributesChanged.TYPE,
                                                  this));
      }

      /**
       * Gives the session the empty mock facade no matter what web context is passed.
       */
      protected CommunicationFacade initCommunicationFacade(WebSessionContext webContext)
         throws IOException,
                InterruptedException
      {
         return new MockCommunicationFacade();
      }
   }

   /**
    * One-shot listener: the first event it receives removes it from the session for its type, so
    * later events of that type never reach it.
    */
   public static class MockSessionListener
      implements SessionListener
   {
      private final SDKClientSession _clientSession;
      private final EventType _type;

      public MockSessionListener(EventType type,
                                 SDKClientSession clientSession)
      {
         _type = type;
         _clientSession = clientSession;
      }

      /**
       * The event content is ignored. Receiving any event is enough to unregister.
       */
      public void onEvent(Event ev)
      {
         _clientSession.unregisterListener(_type,
                                           this);
      }
   }

   /**
    * Fixed node name, returned for callers that need a known notification node name.
    */
   public static String getEventNotificationNodeName()
   {
      return "1";
   }

   public static String getGoodHostName()
   {
      return "goodhost.example";
   }

   /**
    * Differs from the good host name only by an angle bracket character inside the name.
    */
   public static String getBadHostName()
   {
      return "goodhost>.example";
   }

   /**
    * Builds an element node whose id is the channel type and whose map holds only "type" set to
    * that channel type. getAttributeValue("type") then returns the channel type, and getChildren
    * yields one attribute node.
    */
   public static SDKDataNode createChannelSDKDataNode(String channelType)
   {
      Map node = new HashMap();
      node.put("type",
               channelType);
      return new MockSDKDataNode(channelType,
                                 false,
                                 null,
                                 node);
   }

   /**
    * A new empty, modifiable map on each call, with no login options filled in.
    */
   public static Map createLoginOptionsMap()
   {
      return new HashMap();
   }
}
