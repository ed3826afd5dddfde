/*
 * Holds one remote configuration and moves it through a download-and-parse cycle kept in the
 * encoded state field. setUrl, loadSource and setSource queue a URL on an AbstractDownloader and
 * store the ResourceUrl in request. Each poll (dispatch, runActions, dispatchFallback) reads the
 * decoded state: in state 0 handleResponse parses the finished JSON payload, and in state 1
 * updateEntryState waits for the entry downloads. Version below 2 fills the existing ConfigModel
 * through ConfigModel.load, while version 2 builds a new one from the shared
 * ConfigParser.instance. The getters then expose that model's name, items, options, entries,
 * coefficients and key/value maps.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class ResourceConfig {

   public static final int BUFFER_SIZE = 64 * 1024;
   /**
    * Decoded state values, the ones getState returns and dispatch switches on; STATE_READY is 1 <<
    * 1 = 2 and STATE_FAILED is 1 << 2 = 4. Zero needs no encoding, because 0 times any multiplier
    * stays 0, so STATE_IDLE can be stored directly.
    */
   static final int STATE_IDLE = 0;
   static final int STATE_LOADING = 1;
   public static final int STATE_READY = 1 << 1;
   static final int STATE_FAILED = 1 << 2;
   /**
    * Created by initTracker from StringHash.createSink; the copy constructor shares the same
    * object rather than creating a new one.
    */
   MessageSink tracker;
   /**
    * The parsed model. Version-2 documents replace it with ConfigParser.build's result, and older
    * ones are filled in place by ConfigModel.load. Getters dereference it with no null check, so
    * they throw NullPointerException while it is null.
    */
   ConfigModel config;
   // encoded; decoded by multiplying with 1031045811
   int state;
   /**
    * The address last queued by setUrl or loadSource.
    */
   String url;
   /**
    * Set by initTracker and handed to the tracker's start call.
    */
   String appKey;
   /**
    * Passed to ConfigParser.build for version-2 documents; setUrl and loadSource replace it only
    * with a non-empty value.
    */
   String label;
   // encoded; decoded by multiplying with 1675790621
   int version;
   /**
    * Equals the -1 that getInt returns for a key the model lacks.
    */
   public static final int NO_VALUE = -1;
   /**
    * The pending download, or null when none is queued or its response has been consumed. Every
    * response handler returns at once while it is null or hasChanged reports no change.
    */
   ResourceUrl request;

   /**
    * The parameter named appKey is the address that gets queued, and url is the label. A null or
    * empty address, or a null downloader, returns false with state untouched. An address that new
    * URL rejects clears the request, stores another encoded state and returns false.
    */
   public boolean setUrl(String appKey, String url, AbstractDownloader downloader) {
      if(null != appKey && !appKey.isEmpty()) {
         if(null == downloader) {
            return false;
         } else {
            // Forgets any earlier download so that only the new one is tracked.
            this.clearRequest(108290871);

            try {
               this.url = appKey;
               this.request = downloader.enqueue(new URL(this.url), -1796968930);
               // Decoded state 0 makes the next dispatch call handleResponse.
               this.state = STATE_IDLE;
            } catch (MalformedURLException e) {
               this.clearRequest(261604389);
               this.state = 1119875564;
               return false;
            }

            // An empty label keeps the previous label. A null label throws NullPointerException
            // here, after the download has already been queued.
            if(!url.isEmpty()) {
               this.label = url;
            }

            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Copies every field except request, so the copy shares tracker and config with the source but
    * has no pending download. A null source leaves the defaults shown above.
    */
   public ResourceConfig(ResourceConfig other) {
      this.state = 793772933;
      this.version = 0;
      if(other == null) {
         return;
      }

      this.tracker = other.tracker;
      this.config = other.config;
      // Multiplying by 1 keeps the encoded value as it is, so no decoding is needed to copy it.
      this.state = other.state * 1;
      this.url = other.url;
      this.appKey = other.appKey;
      this.label = other.label;
      this.request = null;
      this.version = other.version * 1;
   }

   /**
    * Parses a JSON string straight into the existing model, with no download. Text without an
    * integer "version" clears the request and returns false.
    */
   public boolean parseText(String text, AbstractDownloader downloader) {
      try {
         byte[] ex = text.getBytes();
         JsonReader reader = new JsonReader(ex);
         JSONObject obj = reader.readObject((byte)37);

         try {
            this.version = obj.getInt("version") * -378896075;
         } catch (Exception exc) {
            this.clearRequest(957678505);
            this.state = -467670302;
            return false;
         }

         if(!ConfigModel.load(this.config, obj, 1675790621 * this.version, downloader, 1383608197)) {
            this.state = -1004314249;
         }

         // Stores 1 or 2 times -793772933. Read back through 1031045811, this gives 1 when the
         // model has entries and 2 when it has none.
         this.state = (!this.config.entries.isEmpty()?STATE_LOADING:2) * -793772933;
      } catch (UnsupportedEncodingException encodingException) {
         this.state = -35513463;
      }

      // True for decoded states below 3, such as the 1 or 2 written just above.
      return this.state * 1031045811 < 3;
   }

   public float[] getCoefficients() {
      return this.config.coefficients;
   }

   /**
    * One step of the load cycle. Decoded state 0 parses a finished response, state 1 checks the
    * entry downloads, and any other state does nothing. The timestamp argument is not read. This
    * is the same switch as dispatch, except that runtime exceptions are wrapped through
    * ErrorWrapper.
    */
   public void runActions(AbstractDownloader downloader, int timestamp) {
      try {
         switch(1031045811 * this.state) {
         case 0:
            this.handleResponse(downloader, (byte)-34);
            break;
         case 1:
            this.updateEntryState(806913896);
            break;
         default:
            return;
         }
      } catch (RuntimeException exc) {
         throw ErrorWrapper.wrap(exc, (new StringBuilder()).append("kr.az(").append(')').toString());
      }

   }

   /**
    * Same two passes as updateEntryState, without its argument checks. The first pass returns
    * while any entry's resource has not yet changed. Once all have changed, the first non-empty
    * payload sets one encoded state; if none has data, the request is cleared and another state is
    * stored. An empty entry list goes straight to that last case.
    */
   void checkEntries() {
      Iterator iterator = this.config.entries.iterator();

      ConfigEntry entry;
      while(iterator.hasNext()) {
         entry = (ConfigEntry)iterator.next();
         if(entry.resource != null && !ResourceUrl.hasChanged(entry.resource, (byte)1)) {
            return;
         }
      }

      iterator = this.config.entries.iterator();

      while(iterator.hasNext()) {
         entry = (ConfigEntry)iterator.next();
         if(null != entry.resource) {
            byte[] result = entry.resource.getPayload((byte)-35);
            if(result != null && result.length > 0) {
               this.state = -1587545866;
               return;
            }
         }
      }

      this.clearRequest(979887603);
      this.state = 326102631;
   }

   /**
    * An absent key returns -1 whatever the timestamp. A present key requires timestamp -378589353,
    * otherwise an IllegalStateException is wrapped and thrown. A stored null throws
    * NullPointerException when the Integer is unboxed.
    */
   public int getInt(String key, int timestamp) {
      try {
         int result = -1;
         if(this.config.intValues.containsKey(key)) {
            if(timestamp != -378589353) {
               throw new IllegalStateException();
            }

            result = (Integer)this.config.intValues.get(key);
         }

         return result;
      } catch (RuntimeException exc) {
         throw ErrorWrapper.wrap(exc, (new StringBuilder()).append("kr.aa(").append(')').toString());
      }
   }

   /**
    * Returns null for an absent key. A present key requires timestamp 170, otherwise the call
    * throws a wrapped IllegalStateException.
    */
   public String getString(String key, short timestamp) {
      try {
         String value = null;
         if(this.config.stringValues.containsKey(key)) {
            if(timestamp != 170) {
               throw new IllegalStateException();
            }

            value = (String)this.config.stringValues.get(key);
         }

         return value;
      } catch (RuntimeException exc) {
         throw ErrorWrapper.wrap(exc, (new StringBuilder()).append("kr.ai(").append(')').toString());
      }
   }

   public String getName() {
      return this.config.name;
   }

   public ArrayList getItems(short timestamp) {
      try {
         return this.config.items;
      } catch (RuntimeException exc) {
         throw ErrorWrapper.wrap(exc, (new StringBuilder()).append("kr.ab(").append(')').toString());
      }
   }

   public String getTitle(int timestamp) {
      try {
         return this.config.name;
      } catch (RuntimeException exc) {
         throw ErrorWrapper.wrap(exc, (new StringBuilder()).append("kr.am(").append(')').toString());
      }
   }

   /**
    * Static form of setUrl for the given instance, with one extra rule. Whenever appKey is
    * non-null, timestamp must be above -2129102864, or an IllegalStateException is thrown and
    * wrapped by ErrorWrapper.
    */
   public static boolean loadSource(ResourceConfig config, String appKey, String url, AbstractDownloader downloader, int timestamp) {
      // dereferences a missing instance so that it fails with a NullPointerException
      if(config == null) {
         config.setSource(appKey, appKey, downloader, timestamp);
      }

      try {
         if(null != appKey) {
            if(timestamp <= -2129102864) {
               throw new IllegalStateException();
            }

            if(!appKey.isEmpty()) {
               if(null == downloader) {
                  if(timestamp <= -2129102864) {
                     throw new IllegalStateException();
                  }

                  return false;
               }

               config.clearRequest(489099795);

               try {
                  config.url = appKey;
                  config.request = downloader.enqueue(new URL(config.url), -1715660983);
                  config.state = STATE_IDLE;
               } catch (MalformedURLException exc) {
                  config.clearRequest(-304799534);
                  config.state = 1119875564;
                  return false;
               }

               if(!url.isEmpty()) {
                  if(timestamp <= -2129102864) {
                     throw new IllegalStateException();
                  }

                  config.label = url;
               }

               return true;
            }
         }

         return false;
      } catch (RuntimeException runtimeException) {
         throw ErrorWrapper.wrap(runtimeException, (new StringBuilder()).append("kr.ah(").append(')').toString());
      }
   }

   /**
    * Starts with the same encoded state as the copy constructor's default and version 0. Config,
    * tracker and request are left null until set.
    */
   public ResourceConfig() {
      this.state = 793772933;
      this.version = 0;
   }

   /**
    * Returns the model's own entry list, not a copy.
    */
   public static ArrayList entryListOf(ResourceConfig config, byte timestamp) {
      if(config == null) {
         config.getEntryList(timestamp);
      }

      try {
         return config.config.entries;
      } catch (RuntimeException exc) {
         throw ErrorWrapper.wrap(exc, (new StringBuilder()).append("kr.ad(").append(')').toString());
      }
   }

   /**
    * getSummaryText, getDetails, getDescription and getFooter make the same ConfigModel.summarize
    * call on the same model; only the trailing argument differs.
    */
   public String getSummary(int timestamp) {
      try {
         return ConfigModel.summarize(this.config, 1981131207);
      } catch (RuntimeException exc) {
         throw ErrorWrapper.wrap(exc, (new StringBuilder()).append("kr.ax(").append(')').toString());
      }
   }

   /**
    * Only drops the reference to the download; the shown code makes no call on the ResourceUrl
    * itself.
    */
   void clearRequest(int timestamp) {
      try {
         this.request = null;
      } catch (RuntimeException exc) {
         throw ErrorWrapper.wrap(exc, (new StringBuilder()).append("kr.aw(").append(')').toString());
      }
   }

   /**
    * The state-1 step. It first returns while any entry resource has not changed, then looks for
    * downloaded data. Whenever an entry is visited, timestamp must be above -563189875, otherwise
    * the call throws, or at one check just returns. Example: entry A has a changed resource with
    * an empty payload and entry B has no resource. Nothing is pending and no data is found, so the
    * request is cleared and state becomes 326102631.
    */
   void updateEntryState(int timestamp) {
      try {
         Iterator iterator = this.config.entries.iterator();

         ConfigEntry entry;
         while(iterator.hasNext()) {
            if(timestamp <= -563189875) {
               throw new IllegalStateException();
            }

            entry = (ConfigEntry)iterator.next();
            if(entry.resource != null) {
               if(timestamp <= -563189875) {
                  return;
               }

               if(!ResourceUrl.hasChanged(entry.resource, (byte)1)) {
                  if(timestamp <= -563189875) {
                     throw new IllegalStateException();
                  }

                  return;
               }
            }
         }

         // Reached only after every entry that has a resource has reported a change.
         iterator = this.config.entries.iterator();

         while(iterator.hasNext()) {
            if(timestamp <= -563189875) {
               throw new IllegalStateException();
            }

            entry = (ConfigEntry)iterator.next();
            if(null != entry.resource) {
               if(timestamp <= -563189875) {
                  throw new IllegalStateException();
               }

               byte[] result = entry.resource.getPayload((byte)-69);
               if(result != null) {
                  if(timestamp <= -563189875) {
                     throw new IllegalStateException();
                  }

                  if(result.length > 0) {
                     if(timestamp <= -563189875) {
                        throw new IllegalStateException();
                     }

                     this.state = -1587545866;
                     return;
                  }
               }
            }
         }

         // Reached when no entry has a non-empty payload, which includes an empty entry list.
         this.clearRequest(1673558949);
         this.state = 326102631;
      } catch (RuntimeException runtimeException) {
         throw ErrorWrapper.wrap(runtimeException, (new StringBuilder()).append("kr.al(").append(')').toString());
      }
   }

   /**
    * Same parse as parseText, but on the checked paths timestamp must be 8, or a wrapped
    * IllegalStateException is thrown. Those paths are a ConfigModel.load failure, a non-empty
    * entry list, and a true result.
    */
   public boolean parseTextChecked(String text, AbstractDownloader downloader, byte timestamp) {
      try {
         try {
            byte[] ex = text.getBytes();
            JsonReader reader = new JsonReader(ex);
            JSONObject obj = reader.readObject((byte)114);

            try {
               this.version = obj.getInt("version") * -378896075;
            } catch (Exception exc) {
               this.clearRequest(1225723583);
               this.state = -467670302;
               return false;
            }

            if(!ConfigModel.load(this.config, obj, 1675790621 * this.version, downloader, 2110295026)) {
               if(timestamp != 8) {
                  throw new IllegalStateException();
               }

               this.state = -467670302;
            }

            int result;
            if(!this.config.entries.isEmpty()) {
               if(timestamp != 8) {
                  throw new IllegalStateException();
               }

               result = STATE_LOADING;
            } else {
               result = 2;
            }

            this.state = result * -793772933;
         } catch (UnsupportedEncodingException encodingException) {
            this.state = -467670302;
         }

         boolean valid;
         if(this.state * 1031045811 < 3) {
            if(timestamp != 8) {
               throw new IllegalStateException();
            }

            valid = true;
         } else {
            valid = false;
         }

         return valid;
      } catch (RuntimeException runtimeException) {
         throw ErrorWrapper.wrap(runtimeException, (new StringBuilder()).append("kr.ay(").append(')').toString());
      }
   }

   public MessageSink getTracker() {
      return this.tracker;
   }

   /**
    * Creates a new sink on each call, replacing any earlier tracker, and starts it with the app
    * key. url and source are passed to start unchanged.
    */
   public void initTracker(String appKey, String url, String source, int timestamp) {
      try {
         this.tracker = StringHash.createSink(-1779301033);
         this.appKey = appKey;
         this.tracker.start(this.appKey, url, source, -555831726);
      } catch (RuntimeException exc) {
         throw ErrorWrapper.wrap(exc, (new StringBuilder()).append("kr.ae(").append(')').toString());
      }
   }

   /**
    * When a model exists, timestamp must exceed 765, otherwise the call throws. With no model it
    * returns false whatever the timestamp.
    */
   public boolean isConfigured(short timestamp) {
      try {
         boolean configured;
         if(null != this.config) {
            if(timestamp <= 765) {
               throw new IllegalStateException();
            }

            configured = true;
         } else {
            configured = false;
         }

         return configured;
      } catch (RuntimeException exc) {
         throw ErrorWrapper.wrap(exc, (new StringBuilder()).append("kr.ap(").append(')').toString());
      }
   }

   /** The config's format version (below 2, or 2). */
   public int getIndex(int timestamp) {
      return 1675790621 * this.version;
   }

   /**
    * Decoded state, the same value getStatus and getStatusCode return; for example, 0 right after
    * a successful setUrl.
    */
   public int getState(int timestamp) {
      try {
         return 1031045811 * this.state;
      } catch (RuntimeException exc) {
         throw ErrorWrapper.wrap(exc, (new StringBuilder()).append("kr.aj(").append(')').toString());
      }
   }

   /**
    * Static copy of checkEntries for the given instance, storing the same encoded codes at both of
    * its exits.
    */
   public static void refreshState(ResourceConfig config) {
      Iterator iterator = config.config.entries.iterator();

      ConfigEntry entry;
      while(iterator.hasNext()) {
         entry = (ConfigEntry)iterator.next();
         if(entry.resource != null && !ResourceUrl.hasChanged(entry.resource, (byte)1)) {
            return;
         }
      }

      iterator = config.config.entries.iterator();

      while(iterator.hasNext()) {
         entry = (ConfigEntry)iterator.next();
         if(null != entry.resource) {
            byte[] result = entry.resource.getPayload((byte)-79);
            if(result != null && result.length > 0) {
               config.state = -1587545866;
               return;
            }
         }
      }

      config.clearRequest(2074103215);
      config.state = 326102631;
   }

   public int getStatus() {
      return 1031045811 * this.state;
   }

   /**
    * Same two passes as refreshState, but it stores different encoded codes at the data-found exit
    * and the no-data exit.
    */
   public static void settleState(ResourceConfig config) {
      Iterator iterator = config.config.entries.iterator();

      ConfigEntry entry;
      while(iterator.hasNext()) {
         entry = (ConfigEntry)iterator.next();
         if(entry.resource != null && !ResourceUrl.hasChanged(entry.resource, (byte)1)) {
            return;
         }
      }

      iterator = config.config.entries.iterator();

      while(iterator.hasNext()) {
         entry = (ConfigEntry)iterator.next();
         if(null != entry.resource) {
            byte[] result = entry.resource.getPayload((byte)-43);
            if(result != null && result.length > 0) {
               config.state = -589463967;
               return;
            }
         }
      }

      config.clearRequest(1078088084);
      config.state = -315439687;
   }

   /**
    * Same switch as runActions, without exception wrapping.
    */
   public void dispatch(AbstractDownloader downloader) {
      switch(1031045811 * this.state) {
      case 0:
         this.handleResponse(downloader, (byte)-78);
         break;
      case 1:
         this.updateEntryState(307776454);
         break;
      default:
         return;
      }

   }

   /**
    * Like getString but with no timestamp rule. It returns null both for an absent key and for a
    * stored null.
    */
   public String getConfigString(String key) {
      String result = null;
      if(this.config.stringValues.containsKey(key)) {
         result = (String)this.config.stringValues.get(key);
      }

      return result;
   }

   /**
    * getSettings, getOptionList and getOptionsList return this same list object.
    */
   public ArrayList getOptions() {
      return this.config.options;
   }

   public ArrayList getSettings() {
      return this.config.options;
   }

   public ArrayList getOptionList(byte timestamp) {
      try {
         return this.config.options;
      } catch (RuntimeException exc) {
         throw ErrorWrapper.wrap(exc, (new StringBuilder()).append("kr.af(").append(')').toString());
      }
   }

   /**
    * Static form of processResponse, and safe to poll: it returns quietly until the download
    * reports a change. A null payload clears the request. A document that JsonReader reads as null
    * returns with request still set. A missing integer "version" clears the request. Versions
    * below 2 load into the existing model, and version 2 replaces the model and runs the entry
    * check. Other versions skip both branches and go to the shared tail. Some exits store
    * different encoded codes than processResponse does.
    */
   public static void applyResponse(ResourceConfig config, AbstractDownloader downloader) {
      if(config.request == null || !ResourceUrl.hasChanged(config.request, (byte)1)) {
         return;
      }

      byte[] payload = config.request.getPayload((byte)-93);
      if(payload == null) {
         config.clearRequest(492836968);
         config.state = 1119875564;
         return;
      }

      try {
         JsonReader reader = new JsonReader(payload);
         JSONObject obj = reader.readObject((byte)46);
         if(null == obj) {
            return;
         }

         try {
            config.version = obj.getInt("version") * -378896075;
         } catch (Exception exc) {
            config.clearRequest(-502866143);
            config.state = 7929871;
            return;
         }

         if(config.version * 1675790621 < 2) {
            if(!ConfigModel.load(config.config, obj, config.version * 1675790621, downloader, 2079879877)) {
               config.state = 219090748;
            }
         } else if(2 == 1675790621 * config.version) {
            ConfigParser parser = ConfigParser.instance;
            ConfigParser.parse(parser, obj, 1675790621 * config.version, downloader, -1891310367);
            config.config = ConfigParser.build(parser, config.label, 387641761);
            if(null != config.config) {
               config.updateEntryState(-84077348);
               config.state = 709311718;
            } else {
               config.state = 11606401;
            }
         }
      } catch (UnsupportedEncodingException encodingException) {
         config.clearRequest(-298312568);
         config.state = -435804156;
         return;
      }

      // Runs for every version read successfully, so whenever a model exists the entry count sets
      // the final state, replacing codes written above. For example, version 3 with two entries
      // ends in decoded state 1.
      if(null != config.config) {
         int result = (!config.config.entries.isEmpty()?STATE_LOADING:2) * -793772933;
         config.state = result;
      }

      // Marks the response consumed so that later polls return at the first check.
      config.request = null;
   }

   /**
    * getEntryItems, getListItems, getItemsCopy and getItems return this same list object.
    */
   public ArrayList getItemList() {
      return this.config.items;
   }

   public ArrayList getEntryItems() {
      return this.config.items;
   }

   public ArrayList getListItems() {
      return this.config.items;
   }

   public String getDisplayName() {
      return this.config.name;
   }

   public String getCaption() {
      return this.config.name;
   }

   public float[] getFloatValues() {
      return this.config.coefficients;
   }

   /**
    * Returns 0 for any non-null file; a null file throws NullPointerException from the call made
    * on it.
    */
   public static int probeCache(CacheFile file) {
      if(file == null) {
         file.getLastAccessedTime();
      }

      return 0;
   }

   /**
    * Instance form of applyResponse with the same steps and order; several exits store different
    * encoded codes.
    */
   void processResponse(AbstractDownloader downloader) {
      if(this.request == null || !ResourceUrl.hasChanged(this.request, (byte)1)) {
         return;
      }

      byte[] payload = this.request.getPayload((byte)-62);
      if(payload == null) {
         this.clearRequest(1732929341);
         this.state = 1119875564;
         return;
      }

      try {
         JsonReader reader = new JsonReader(payload);
         JSONObject json = reader.readObject((byte)65);
         if(null == json) {
            return;
         }

         try {
            this.version = json.getInt("version") * -378896075;
         } catch (Exception exc) {
            this.clearRequest(314474406);
            this.state = -1424738556;
            return;
         }

         if(this.version * 1675790621 < 2) {
            if(!ConfigModel.load(this.config, json, this.version * 1675790621, downloader, 1941953207)) {
               this.state = -1875131351;
            }
         } else if(2 == 1675790621 * this.version) {
            ConfigParser parser = ConfigParser.instance;
            ConfigParser.parse(parser, json, 1675790621 * this.version, downloader, -428582499);
            this.config = ConfigParser.build(parser, this.label, -335844039);
            if(null != this.config) {
               this.updateEntryState(-216486708);
               // The entry-count tail below overwrites this when the built model is non-null.
               this.state = -793772933;
            } else {
               this.state = -1261443235;
            }
         }
      } catch (UnsupportedEncodingException encodingException) {
         this.clearRequest(-1092363783);
         this.state = 374413754;
         return;
      }

      if(null != this.config) {
         int result = (!this.config.entries.isEmpty()?STATE_LOADING:2) * -793772933;
         this.state = result;
      }

      this.request = null;
   }

   public String getSummaryText() {
      return ConfigModel.summarize(this.config, 974033747);
   }

   /**
    * A null argument throws NullPointerException from the call made on it; otherwise the pending
    * request is dropped.
    */
   public static void clearRequestOf(ResourceConfig config) {
      if(config == null) {
         config.resetResponse();
      }

      config.request = null;
   }

   /**
    * Returns the instance's tracker; a null argument throws NullPointerException from the call
    * made on it.
    */
   public static MessageSink trackerOf(ResourceConfig config, int timestamp) {
      if(config == null) {
         return config.getTrackerInstance(timestamp);
      }

      try {
         return config.tracker;
      } catch (RuntimeException exc) {
         throw ErrorWrapper.wrap(exc, (new StringBuilder()).append("kr.aq(").append(')').toString());
      }
   }

   public String getDetails() {
      return ConfigModel.summarize(this.config, 1994961256);
   }

   public String getDescription() {
      return ConfigModel.summarize(this.config, 81979061);
   }

   public ArrayList getItemsCopy() {
      return this.config.items;
   }

   public String getFooter() {
      return ConfigModel.summarize(this.config, 743679048);
   }

   /**
    * discardRequest, dropRequest and resetResponse do the same as clearRequest, without exception
    * wrapping.
    */
   void releaseRequest() {
      this.request = null;
   }

   void discardRequest() {
      this.request = null;
   }

   void dropRequest() {
      this.request = null;
   }

   public int getStatusCode() {
      return this.state * 1031045811;
   }

   public ArrayList getOptionsList() {
      return this.config.options;
   }

   /**
    * Same passes and encoded codes as checkEntries.
    */
   void verifyEntriesLoaded() {
      Iterator iterator = this.config.entries.iterator();

      ConfigEntry entry;
      while(iterator.hasNext()) {
         entry = (ConfigEntry)iterator.next();
         if(entry.resource != null && !ResourceUrl.hasChanged(entry.resource, (byte)1)) {
            return;
         }
      }

      iterator = this.config.entries.iterator();

      while(iterator.hasNext()) {
         entry = (ConfigEntry)iterator.next();
         if(null != entry.resource) {
            byte[] result = entry.resource.getPayload((byte)-35);
            if(result != null && result.length > 0) {
               this.state = -1587545866;
               return;
            }
         }
      }

      this.clearRequest(556285136);
      this.state = 326102631;
   }

   /**
    * Same switch as dispatch.
    */
   public void dispatchFallback(AbstractDownloader downloader) {
      switch(1031045811 * this.state) {
      case 0:
         this.handleResponse(downloader, (byte)-105);
         break;
      case 1:
         this.updateEntryState(1909995087);
         break;
      default:
         return;
      }

   }

   /**
    * The state-0 step called by dispatch, runActions and dispatchFallback. It follows
    * processResponse's order. While a request is pending, a timestamp of 12 or more throws at once
    * as a wrapped IllegalStateException. The three callers pass -34, -78 and -105, all below 12.
    * With no pending request it returns without doing anything.
    */
   void handleResponse(AbstractDownloader downloader, byte timestamp) {
      try {
         if(this.request != null) {
            if(timestamp >= 12) {
               throw new IllegalStateException();
            }

            if(ResourceUrl.hasChanged(this.request, (byte)1)) {
               byte[] payload = this.request.getPayload((byte)-19);
               if(payload == null) {
                  this.clearRequest(1807653768);
                  this.state = 1119875564;
                  return;
               }

               try {
                  JsonReader reader = new JsonReader(payload);
                  JSONObject obj = reader.readObject((byte)52);
                  if(null == obj) {
                     if(timestamp >= 12) {
                        throw new IllegalStateException();
                     }

                     return;
                  }

                  try {
                     this.version = obj.getInt("version") * -378896075;
                  } catch (Exception e) {
                     this.clearRequest(1351282790);
                     this.state = -467670302;
                     return;
                  }

                  if(this.version * 1675790621 < 2) {
                     if(!ConfigModel.load(this.config, obj, this.version * 1675790621, downloader, 1125388308)) {
                        if(timestamp >= 12) {
                           return;
                        }

                        this.state = -467670302;
                     }
                  } else if(2 == 1675790621 * this.version) {
                     if(timestamp >= 12) {
                        throw new IllegalStateException();
                     }

                     ConfigParser parser = ConfigParser.instance;
                     ConfigParser.parse(parser, obj, 1675790621 * this.version, downloader, -1876462819);
                     this.config = ConfigParser.build(parser, this.label, 976372423);
                     if(null != this.config) {
                        if(timestamp >= 12) {
                           throw new IllegalStateException();
                        }

                        this.updateEntryState(54340720);
                        this.state = -793772933;
                     } else {
                        this.state = -1261443235;
                     }
                  }
               } catch (UnsupportedEncodingException e) {
                  this.clearRequest(1955024323);
                  this.state = -467670302;
                  return;
               }

               if(null != this.config) {
                  if(timestamp >= 12) {
                     throw new IllegalStateException();
                  }

                  int result;
                  if(!this.config.entries.isEmpty()) {
                     if(timestamp >= 12) {
                        throw new IllegalStateException();
                     }

                     result = STATE_LOADING;
                  } else {
                     result = 2;
                  }

                  this.state = result * -793772933;
               }

               // Consumes the response so that later calls in state 0 do nothing until a new URL
               // is queued.
               this.request = null;
               return;
            }

            if(timestamp >= 12) {
               throw new IllegalStateException();
            }
         }

         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, (new StringBuilder()).append("kr.au(").append(')').toString());
      }
   }

   /**
    * Same steps as parseText, storing the same encoded code on each failure path.
    */
   public boolean reloadText(String text, AbstractDownloader downloader) {
      try {
         byte[] ex = text.getBytes();
         JsonReader reader = new JsonReader(ex);
         JSONObject obj = reader.readObject((byte)47);

         try {
            this.version = obj.getInt("version") * -378896075;
         } catch (Exception exc) {
            this.clearRequest(353995148);
            this.state = -467670302;
            return false;
         }

         if(!ConfigModel.load(this.config, obj, 1675790621 * this.version, downloader, 1351317322)) {
            this.state = -467670302;
         }

         this.state = (!this.config.entries.isEmpty()?STATE_LOADING:2) * -793772933;
      } catch (UnsupportedEncodingException encodingException) {
         this.state = -467670302;
      }

      return this.state * 1031045811 < 3;
   }

   public float[] getFloatArray(int timestamp) {
      try {
         return this.config.coefficients;
      } catch (RuntimeException exc) {
         throw ErrorWrapper.wrap(exc, (new StringBuilder()).append("kr.as(").append(')').toString());
      }
   }

   /**
    * Instance method with the same timestamp rule as loadSource: above -2129102864 whenever appKey
    * is non-null. It returns false for a null or empty appKey or a null downloader.
    */
   public boolean setSource(String appKey, String url, AbstractDownloader downloader, int timestamp) {
      try {
         if(null != appKey) {
            if(timestamp <= -2129102864) {
               throw new IllegalStateException();
            }

            if(!appKey.isEmpty()) {
               if(null == downloader) {
                  if(timestamp <= -2129102864) {
                     throw new IllegalStateException();
                  }

                  return false;
               }

               this.clearRequest(489099795);

               try {
                  this.appKey = appKey;
                  this.request = downloader.enqueue(new URL(this.url), -1715660983);
                  this.state = STATE_IDLE;
               } catch (MalformedURLException exc) {
                  this.updateEntryState(-304799534);
                  this.state = 1119875564;
                  return false;
               }

               if(!url.isEmpty()) {
                  if(timestamp <= -2129102864) {
                     throw new IllegalStateException();
                  }

                  this.url = url;
               }

               return true;
            }
         }

         return false;
      } catch (RuntimeException runtimeException) {
         throw ErrorWrapper.wrap(runtimeException, (new StringBuilder()).append("kr.ah(").append(')').toString());
      }
   }

   public MessageSink getTrackerInstance(int timestamp) {
      try {
         return this.tracker;
      } catch (RuntimeException exc) {
         throw ErrorWrapper.wrap(exc, (new StringBuilder()).append("kr.aq(").append(')').toString());
      }
   }

   /**
    * Returns the live list, so callers that add or remove entries change what the entry checks
    * iterate over.
    */
   public ArrayList getEntryList(byte timestamp) {
      try {
         return this.config.entries;
      } catch (RuntimeException exc) {
         throw ErrorWrapper.wrap(exc, (new StringBuilder()).append("kr.ad(").append(')').toString());
      }
   }

   void resetResponse() {
      this.request = null;
   }
}
