/*
 * Holds the header map for one HTTPS request and writes it onto an HttpsURLConnection. Callers can
 * set headers directly, or through the Authorization helpers that format "scheme credentials".
 * They can also register content types with a quality, and each putQuality variant then rebuilds
 * the Accept header from the whole quality map, so headers and qualities stay in step only when
 * changed through these methods. Nothing reaches the network until a copy method such as
 * applyHeaders or writeHeaders pushes each map entry with setRequestProperty. The class also
 * carries static helpers that do not touch headers: a typed linear search over a ValueArray and a
 * value lookup in GlyphTable's cache.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class RequestHeaders {

    static final String ACCEPT_HEADER = "Accept";

    static final String AUTHORIZATION_HEADER = "Authorization";

    public static final String CONTENT_TYPE_HEADER = "Content-Type";

    /**
     * Header name to header value; the copy methods cast both sides to String, so only Strings may
     * be stored here, and the put helpers turn a null value into "" before storing.
     */
    final Map headers;

    /**
     * ContentType to Float quality, each clamped into 0..1 by the putQuality methods; the Accept
     * header is always derived from this map rather than edited on its own.
     */
    final Map qualities;

    /**
     * Writes at most two fraction digits: 0.333 becomes "0.33", and 0.125 becomes "0.12" under the
     * default half-even rounding. The decimal separator is always a period.
     */
    final DecimalFormat qualityFormat;

    static int sequence = 0;

    /**
     * Registers the type at full quality 1.0, so it appears in Accept with no ";q=" suffix; the
     * int argument is not read.
     */
    public void addQuality(ContentType contentType, int unused) {
        try {
            this.putQuality(contentType, 1.0F, 1086968845);
        } catch (RuntimeException e) {
            // Any RuntimeException is rethrown through ExceptionWrapper.wrap with a fixed method
            // label; the same pattern guards every try block in this class.
            throw ExceptionWrapper.wrap(e, "qm.af(" + ')');
        }
    }

    /**
     * Copies headers onto the connection only when check is below -1; with -1 or higher it returns
     * before setting any property. setRequestProperty replaces an earlier value for the same name
     * and throws IllegalStateException once the connection is open, so this must run before
     * connecting.
     */
    public void applyHeaders(HttpsURLConnection connection, byte check) {
        try {
            Iterator iterator = this.headers.entrySet().iterator();

            while(iterator.hasNext()) {
                if (check >= -1) {
                    return;
                }

                Map.Entry entry = (Map.Entry)iterator.next();
                connection.setRequestProperty((String)entry.getKey(), (String)entry.getValue());
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qm.aq(" + ')');
        }
    }

    /**
     * Returns the live map, not a copy, so edits made through it change what the copy methods
     * send.
     */
    public Map getHeaders(int i) {
        try {
            return this.headers;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qm.ah(" + ')');
        }
    }

    /**
     * Removing Accept first means an empty quality map leaves no stale Accept header behind. When
     * qualities exist, n must be below 5 or IllegalStateException is thrown; every shown caller
     * passes a negative value.
     */
    void refreshAcceptHeader(byte n) {
        try {
            this.headers.remove("Accept");
            if (!this.qualities.isEmpty()) {
                if (n >= 5) {
                    throw new IllegalStateException();
                }

                // -113 satisfies buildAcceptString's rule that n stay below 2.
                this.headers.put("Accept", this.buildAcceptString((byte)-113));
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qm.am(" + ')');
        }
    }

    /**
     * The value is the scheme's name, one space, then the credentials: a name N with credentials
     * "abc" gives "N abc", and null credentials become the text "null" through String.format. The
     * byte argument is not read; 2 is passed on because putHeaderValue demands it.
     */
    void setAuthorization(AuthScheme scheme, String credentials, byte i) {
        try {
            String value = String.format("%s %s", scheme.getNameChecked(-1656938661), credentials);
            this.putHeaderValue("Authorization", value, (byte)2);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qm.aj(" + ')');
        }
    }

    public void removeContentType(int i) {
        try {
            this.headers.remove("Content-Type");
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qm.ad(" + ')');
        }
    }

    /**
     * Overwrites any earlier Content-Type with the type's MIME string; unlike
     * setContentTypeChecked, exceptions here propagate unwrapped.
     */
    public void setContentType(ContentType contentType) {
        this.headers.put("Content-Type", contentType.getMimeType(859982781));
    }

    public static void applyAuthorization(RequestHeaders requestHeaders, AuthScheme scheme, String credentials) {
        if (requestHeaders == null) {
            requestHeaders.resetAcceptHeader();
        } else {
            // Same "name space credentials" format as setAuthorization, stored through
            // putHeaderValue.
            String value = String.format("%s %s", scheme.getNameChecked(-1656938661), credentials);
            requestHeaders.putHeaderValue("Authorization", value, (byte) 2);
        }
    }

    /**
     * Null or empty keys are ignored and a null value is stored as "", so the copy methods never
     * hand null to setRequestProperty.
     */
    public void putHeader(String key, String value) {
        if (null != key && !key.isEmpty()) {
            headers.put(key, value != null ? value : "");
        }
    }

    /**
     * Linear search of the half-open range start..end, returning the first matching index or -1,
     * including when start is not below end. A negative start becomes 0 and a negative end becomes
     * the array size. Pass check 3: any other value throws IllegalStateException as soon as a
     * typed branch, a loop step or an oversize end tests it. Example: ints 4,7,7, value 7, start
     * -2, end 10, check 3 clamps to 0..3 and returns 1.
     */
    public static int indexOf(ValueArray array, Object value, int start, int end, byte check) {
        try {
            if (start < 0) {
                start = 0;
            }

            // clamp the end to the array size
            if (end >= 0) {
                if (end > array.getSize(-2063374960)) {
                    if (check != 3) {
                        throw new IllegalStateException();
                    }

                    end = array.getSize(-209345047);
                }
            } else {
                end = array.getSize(-209345047);
            }

            int intValue;
            // For int arrays the value must be an Integer, unboxed once before the loop; another
            // type throws ClassCastException and null throws NullPointerException, both wrapped
            // below.
            if (ArrayKind.INT == array.type) {
                if (check != 3) {
                    throw new IllegalStateException();
                }

                int[] ints = array.getInts((byte)6);
                intValue = ((Integer)value).intValue();

                int index;
                for(index = start; index < end; ++index) {
                    if (check != 3) {
                        throw new IllegalStateException();
                    }

                    if (ints[index] == intValue) {
                        return index;
                    }
                }
            } else {
                long longValue;
                int index;
                // Long arrays follow the same rule with a Long value, unboxed before the loop.
                if (ArrayKind.LONG == array.type) {
                    if (check != 3) {
                        throw new IllegalStateException();
                    }

                    long[] longs = array.getLongs(-1227365675);
                    longValue = ((Long)value).longValue();

                    for(index = start; index < end; ++index) {
                        if (check != 3) {
                            throw new IllegalStateException();
                        }

                        if (longValue == longs[index]) {
                            if (check != 3) {
                                throw new IllegalStateException();
                            }

                            return index;
                        }
                    }
                } else {
                    // Other arrays match first by identity, so a null value finds the first null
                    // slot, then by calling equals on each non-null element with the value as
                    // argument.
                    Object[] objects = array.getObjects(1401653265);

                    for(index = start; index < end; ++index) {
                        if (check != 3) {
                            throw new IllegalStateException();
                        }

                        if (value == objects[index]) {
                            return index;
                        }

                        if (check != 3) {
                            throw new IllegalStateException();
                        }

                        if (objects[index] != null) {
                            if (check != 3) {
                                throw new IllegalStateException();
                            }

                            if (objects[index].equals(value)) {
                                if (check != 3) {
                                    throw new IllegalStateException();
                                }

                                return index;
                            }
                        }
                    }
                }
            }

            return -1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qm.ah(" + ')');
        }
    }

    /**
     * Clamps before storing: 1.7 becomes 1.0 and -0.2 becomes 0.0. NaN passes Math.min and
     * Math.max unchanged, is not below 1.0, and so is written with no ";q=". Putting the same type
     * again replaces its quality. The int argument is not read.
     */
    void putQuality(ContentType contentType, float quality, int i) {
        try {
            this.qualities.put(contentType, Math.max(0.0F, Math.min(1.0F, quality)));
            // Runs after the put so the rebuilt Accept header includes the new entry.
            this.refreshAcceptHeader((byte)-127);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qm.ab(" + ')');
        }
    }

    /**
     * Joins the quality entries into one Accept value, in QualityComparator order, separated by
     * commas with no spaces. Entries at 1.0 carry no parameter and lower ones get ";q=" plus the
     * formatted number: A at 1.0 and B at 0.5, with A sorted first, give "A,B;q=0.5". An empty map
     * yields "". n must be below 2 or the first entry throws IllegalStateException.
     */
    String buildAcceptString(byte n) {
        try {
            // The entries are copied into a list because the HashMap has no order that could be
            // sorted in place.
            ArrayList entries = new ArrayList(this.qualities.entrySet());
            Collections.sort(entries, new QualityComparator(this));
            StringBuilder builder = new StringBuilder();
            Iterator iterator = entries.iterator();

            while(iterator.hasNext()) {
                if (n >= 2) {
                    throw new IllegalStateException();
                }

                Map.Entry entry = (Map.Entry)iterator.next();
                // A comma goes only before the second and later entries, so the value never starts
                // with a separator.
                if (builder.length() > 0) {
                    if (n >= 2) {
                        throw new IllegalStateException();
                    }

                    builder.append(",");
                }

                builder.append(((ContentType) entry.getKey()).getMimeType(-1503954094));
                float quality = ((Float) entry.getValue()).floatValue();
                if (quality < 1.0F) {
                    if (n >= 2) {
                        throw new IllegalStateException();
                    }

                    String formatted = this.qualityFormat.format((double) quality);
                    builder.append(";q=").append(formatted);
                }
            }

            return builder.toString();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qm.as(" + ')');
        }
    }

    /**
     * Same copy as applyHeaders but with no check argument and no wrapping; the sending order
     * follows the HashMap and is unspecified.
     */
    public void writeHeaders(HttpsURLConnection conn) {
        Iterator iter = headers.entrySet().iterator();
        while(iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            conn.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
        }
    }

    /**
     * Sets each header on the connection exactly as writeHeaders does.
     */
    public void copyHeaders(HttpsURLConnection conn) {
        Iterator iter = headers.entrySet().iterator();
        while(iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            conn.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
        }
    }

    /**
     * Returns the live header map, so changes through it are sent by the copy methods.
     */
    public Map getHeaderMap() {
        return headers;
    }

    /**
     * Builds the same string as buildAcceptString for the given instance, without the n rule or
     * exception wrapping.
     */
    public static String buildAcceptOf(RequestHeaders requestHeaders) {
        List entries = new ArrayList(requestHeaders.qualities.entrySet());
        Collections.sort(entries, new QualityComparator(requestHeaders));
        StringBuilder builder = new StringBuilder();
        Iterator iterator = entries.iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (builder.length() > 0) {
                builder.append(",");
            }

            builder.append(((ContentType) entry.getKey()).getMimeType(422438934));
            float quality = ((Float) entry.getValue()).floatValue();
            if (quality < 1.0F) {
                String formatted = requestHeaders.qualityFormat.format((double) quality);
                builder.append(";q=").append(formatted);
            }
        }

        return builder.toString();
    }

    public static void removeHeaderStatic(RequestHeaders requestHeaders, String key, int i) {
        if (requestHeaders == null) {
            requestHeaders.removeHeaderChecked(key, i);
        } else {
            try {
                // Null and empty keys are ignored. For a non-null key, i at or below -2017379973
                // throws IllegalStateException before the key is checked for emptiness.
                if (null != key) {
                    if (i <= -2017379973) {
                        throw new IllegalStateException();
                    }

                    if (!key.isEmpty()) {
                        if (i <= -2017379973) {
                            return;
                        }

                        requestHeaders.headers.remove(key);
                    }
                }

            } catch (RuntimeException e) {
                throw ExceptionWrapper.wrap(e, "qm.az(" + ')');
            }
        }
    }

    public static void setBearerToken(RequestHeaders requestHeaders, String token) {
        if (requestHeaders == null) {
            requestHeaders.putHeader(token, token);
        } else {
            // Sets Authorization to the BEARER scheme's name, a space and the token.
            requestHeaders.setAuthorization(AuthScheme.BEARER, token, (byte) 0);
        }
    }

    /**
     * Live header map, shared with every other accessor.
     */
    public Map getHeaderView() {
        return headers;
    }

    /**
     * Same key and value rules as putHeader, but any non-null key requires the byte argument to be
     * 2, otherwise IllegalStateException is thrown; a null key returns without testing it.
     */
    public void putHeaderValue(String key, String value, byte unused) {
        try {
            if (null != key) {
                if (unused != 2) {
                    throw new IllegalStateException();
                }

                if (!key.isEmpty()) {
                    if (unused != 2) {
                        throw new IllegalStateException();
                    }

                    headers.put(key, value != null ? value : "");
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qm.ae(" + ')');
        }
    }

    /**
     * Produces the same Accept text as buildAcceptString, without the n argument or wrapping.
     */
    String encodeAcceptList() {
        List entries = new ArrayList(qualities.entrySet());
        Collections.sort(entries, new QualityComparator(this));
        StringBuilder builder = new StringBuilder();
        Iterator iterator = entries.iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (builder.length() > 0) {
                builder.append(",");
            }

            builder.append(((ContentType) entry.getKey()).getMimeType(-1584555103));
            float quality = ((Float) entry.getValue()).floatValue();
            if (quality < 1.0F) {
                String formatted = qualityFormat.format((double) quality);
                builder.append(";q=").append(formatted);
            }
        }

        return builder.toString();
    }

    /**
     * BEARER authorization with the token as given; the int argument is not read.
     */
    public void setAuthToken(String token, int i) {
        try {
            this.setAuthorization(AuthScheme.BEARER, token, (byte)0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qm.aa(" + ')');
        }
    }

    /**
     * Null or empty keys are ignored; removing a name that is absent changes nothing.
     */
    public void removeHeader(String key) {
        if (null != key && !key.isEmpty()) {
            headers.remove(key);
        }
    }

    public static void setBasicAuthOf(RequestHeaders requestHeaders, String credentials) {
        if (requestHeaders == null) {
            requestHeaders.setBasicAuth(credentials);
        } else {
            // Sets Authorization with the BASIC scheme's name; the credentials are inserted as
            // passed, not encoded here.
            requestHeaders.setAuthorization(AuthScheme.BASIC, credentials, (byte) 0);
        }
    }

    public static void putHeaderStatic(RequestHeaders requestHeaders, String key, String value) {
        if (requestHeaders == null) {
            requestHeaders.joinAcceptList();
        }

        // Stores under the same rules as putHeader: non-empty key, null value kept as "".
        if (null != key && !key.isEmpty()) {
            requestHeaders.headers.put(key, value != null ? value : "");
        }
    }

    /**
     * Writes the same Authorization value as setAuthorization, without wrapping.
     */
    void setSchemeHeader(AuthScheme scheme, String credentials) {
        String value = String.format("%s %s", scheme.getNameChecked(-1656938661), credentials);
        this.putHeaderValue("Authorization", value, (byte)2);
    }

    /**
     * Writes the identical Authorization value as setSchemeHeader.
     */
    void refreshSchemeHeader(AuthScheme scheme, String credentials) {
        String value = String.format("%s %s", scheme.getNameChecked(-1656938661), credentials);
        this.putHeaderValue("Authorization", value, (byte)2);
    }

    /**
     * Like setContentType, but a failure such as a null contentType is rethrown wrapped.
     */
    public void setContentTypeChecked(ContentType contentType, int i) {
        try {
            this.headers.put("Content-Type", contentType.getMimeType(-1674893962));
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qm.ai(" + ')');
        }
    }

    /**
     * BASIC authorization; credentials are used exactly as passed.
     */
    public void setBasicAuth(String credentials) {
        this.setAuthorization(AuthScheme.BASIC, credentials, (byte)0);
    }

    /**
     * Same clamp, store and Accept rebuild as putQuality, with no wrapping.
     */
    void putQualityRaw(ContentType contentType, float quality) {
        this.qualities.put(contentType, Math.max(0.0F, Math.min(1.0F, quality)));
        this.refreshAcceptHeader((byte) -123);
    }

    /**
     * Produces the same Accept text as buildAcceptString.
     */
    String joinAcceptList() {
        List entries = new ArrayList(this.qualities.entrySet());
        Collections.sort(entries, new QualityComparator(this));
        StringBuilder builder = new StringBuilder();
        Iterator iterator = entries.iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (builder.length() > 0) {
                builder.append(",");
            }

            builder.append(((ContentType) entry.getKey()).getMimeType(557947891));
            float quality = ((Float) entry.getValue()).floatValue();
            if (quality < 1.0F) {
                String formatted = this.qualityFormat.format((double) quality);
                builder.append(";q=").append(formatted);
            }
        }

        return builder.toString();
    }

    /**
     * Drops Content-Type; the earlier value is not kept anywhere.
     */
    public void removeContentTypeHeader() {
        headers.remove("Content-Type");
    }

    public void clearContentType() {
        this.headers.remove("Content-Type");
    }

    /**
     * Registers the type at quality 1.0 through putQuality.
     */
    public void addQualityValue(ContentType contentType) {
        putQuality(contentType, 1.0F, 1086968845);
    }

    public void addQualityValueAlt(ContentType contentType) {
        putQuality(contentType, 1.0F, 1086968845);
    }

    /**
     * Same remove-then-rebuild as refreshAcceptHeader, with no n rule of its own.
     */
    void resetAcceptHeader() {
        this.headers.remove("Accept");
        if (!this.qualities.isEmpty()) {
            this.headers.put("Accept", this.buildAcceptString((byte) -112));
        }
    }

    void putQualityChecked(ContentType contentType, float quality) {
        this.qualities.put(contentType, Math.max(0.0F, Math.min(1.0F, quality)));
        this.refreshAcceptHeader((byte) -74);
    }

    public static void applyAuthorizationChecked(RequestHeaders requestHeaders, AuthScheme scheme, String credentials) {
        if (requestHeaders == null) {
            requestHeaders.setBasicAuth(credentials);
        } else {
            // Same "name space credentials" value as setAuthorization.
            String value = String.format("%s %s", scheme.getNameChecked(-1656938661), credentials);
            requestHeaders.putHeaderValue("Authorization", value, (byte) 2);
        }
    }

    /**
     * Same clamp, store and Accept rebuild as putQuality.
     */
    void putQualityScaled(ContentType contentType, float quality) {
        this.qualities.put(contentType, Math.max(0.0F, Math.min(1.0F, quality)));
        this.refreshAcceptHeader((byte) -46);
    }

    public void setBasicCredentials(String credentials) {
        this.setAuthorization(AuthScheme.BASIC, credentials, (byte)0);
    }

    public static void putHeaderChecked(RequestHeaders requestHeaders, String key, String value) {
        if (requestHeaders == null) {
            requestHeaders.encodeAcceptList();
        }

        // Stores under the same rules as putHeader.
        if (null != key && !key.isEmpty()) {
            requestHeaders.headers.put(key, value != null ? value : "");
        }
    }

    /**
     * Rebuilds Accept from the quality map, or leaves it absent when the map is empty.
     */
    void refreshAcceptList() {
        this.headers.remove("Accept");
        if (!this.qualities.isEmpty()) {
            this.headers.put("Accept", this.buildAcceptString((byte) -26));
        }
    }

    void refreshAcceptValues() {
        this.headers.remove("Accept");
        if (!this.qualities.isEmpty()) {
            this.headers.put("Accept", this.buildAcceptString((byte) -74));
        }
    }

    void refreshAcceptSet() {
        this.headers.remove("Accept");
        if (!this.qualities.isEmpty()) {
            this.headers.put("Accept", this.buildAcceptString((byte) -62));
        }
    }

    /**
     * Both maps are HashMaps, so the order in which headers reach the connection is unspecified.
     */
    public RequestHeaders() {
        this.headers = new HashMap();
        this.qualities = new HashMap();
        // The pattern allows three fraction digits, but the next line cuts that to two; trailing
        // zeros are dropped, so 0.5 prints as "0.5" rather than "0.50".
        this.qualityFormat = new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.ROOT));
        this.qualityFormat.setMaximumFractionDigits(2);
    }

    /**
     * BASIC authorization; the short argument is not read.
     */
    public void setBasicAuthWithFlag(String credentials, short i) {
        try {
            this.setAuthorization(AuthScheme.BASIC, credentials, (byte)0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qm.ap(" + ')');
        }
    }

    /**
     * Produces the same Accept text as buildAcceptString.
     */
    String encodeQualityList() {
        List entries = new ArrayList(qualities.entrySet());
        Collections.sort(entries, new QualityComparator(this));
        StringBuilder builder = new StringBuilder();
        Iterator iterator = entries.iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (builder.length() > 0) {
                builder.append(",");
            }

            builder.append(((ContentType) entry.getKey()).getMimeType(-1155565457));
            float quality = ((Float) entry.getValue()).floatValue();
            if (quality < 1.0F) {
                String formatted = qualityFormat.format((double) quality);
                builder.append(";q=").append(formatted);
            }
        }

        return builder.toString();
    }

    /**
     * Returns values[index] from the GlyphTable cached under id, or 0 when no table is cached or
     * index lies outside the array, so 0 is also what a stored 0 returns. For any non-negative
     * index, check must be below 31 or IllegalStateException is thrown.
     */
    static int lookupTableValue(int id, int index, byte check) {
        try {
            GlyphTable table = (GlyphTable) GlyphTable.cache.get(id);
            if (table == null) {
                return 0;
            } else {
                if (index >= 0) {
                    if (check >= 31) {
                        throw new IllegalStateException();
                    }

                    if (index < table.values.length) {
                        return table.values[index];
                    }

                    if (check >= 31) {
                        throw new IllegalStateException();
                    }
                }

                return 0;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qm.ah(" + ')');
        }
    }

    /**
     * Remove-then-rebuild of Accept, as in refreshAcceptHeader.
     */
    void refreshAcceptQuality() {
        this.headers.remove("Accept");
        if (!this.qualities.isEmpty()) {
            this.headers.put("Accept", this.buildAcceptString((byte) -101));
        }
    }

    /**
     * Hands ArrayMath.instance to StateManager.update; the int argument is not read.
     */
    static final void flushState(int unused) {
        try {
            StateManager.update(ArrayMath.instance, 2035308071);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qm.ah(" + ')');
        }
    }

    /**
     * Same rules as removeHeaderStatic: null and empty keys are ignored, and i at or below
     * -2017379973 throws for a non-null key.
     */
    public void removeHeaderChecked(String key, int i) {
        try {
            if (null != key) {
                if (i <= -2017379973) {
                    throw new IllegalStateException();
                }

                if (!key.isEmpty()) {
                    if (i <= -2017379973) {
                        return;
                    }

                    headers.remove(key);
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qm.az(" + ')');
        }
    }
}
