/*
 * Holds the client's saved preferences: a master volume scale, music, effect, area, dialog and
 * chat volumes, quality, display mode, a remembered username, several flags and a small map of
 * hashed integer settings. It also implements the RuneLite Preferences interface. loadSettings
 * reads a file into the Buffer4 constructor, which parses a versioned byte layout. saveSettings
 * sends encodeSettings output back to the same file name. Most integer fields hold a scaled form:
 * setters multiply the incoming value by one constant, and getters and encoders multiply by a
 * paired constant, so direct field access must use the same pair as its neighbours. Setters call
 * ChangeTracker.markChanged after writing, and some volume setters also post a VolumeChanged event
 * through the active client's callbacks.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

import net.runelite.api.Preferences;
import net.runelite.api.events.VolumeChanged;

public class ClientPreferences implements Preferences
{
	static Config3 sharedSprite;

	/**
	 * Initial capacity of every encoder buffer. The fixed fields take 18 bytes plus 8 per setting,
	 * so with ten settings 98 bytes come before the username's own encoding.
	 */
	static final int BUFFER_SIZE = 419;

	/**
	 * Scaled: setters store value times -185624591, and getters and encoders read it back through
	 * 1738963217.
	 */
	int musicVolume;
	
	static final int HEIGHT = 320;

	static int nextPreferenceId = 0;

	boolean hideUsername;

	boolean rememberUsername;
	boolean muted;
	
	/**
	 * Encoders write the literal 12 as their first byte, and the Buffer4 constructor accepts
	 * stored versions 0 through 12.
	 */
	static final int FORMAT_VERSION = 12;

	/**
	 * Scaled: stored through -51038049 and read through 1029038943.
	 */
	int soundEffectVolume;

	/**
	 * Kept as a double but persisted as a whole percentage in one unsigned byte, so a loaded value
	 * lies between 0.0 and 2.55.
	 */
	double volumeScale;

	/**
	 * Persisted as the first byte after the version; on load, only a stored 1 sets it true.
	 */
	boolean enabled;

	/**
	 * Scaled: stored through -877585177 and read through 798504663.
	 */
	int areaSoundEffectVolume;
	
	int quality;
	
	/**
	 * May be null; encoders write an empty string in its place.
	 */
	String rememberedUsername;

	/**
	 * Scaled: stored through -1568979641 and read through -1140009865. The constructors' literal
	 * -1568979641 is the stored form of 1, as setDisplayMode would write it.
	 */
	int displayMode;

	int chatVolume;
	
	/**
	 * Stored through -361546495 and read through 1293271809 as a percentage. Neither constructor
	 * reads it from the buffer and no encoder writes it, so it is never persisted.
	 */
	int uiScale;

	boolean autoZoom;

	static ResourceCache cache;

	/**
	 * Keys are hashKey results for lowercased names and values are ints. Insertion order decides
	 * which entry the put methods evict and the order the encoders write.
	 */
	final Map settings = new LinkedHashMap();

	static int instanceCount;

	/**
	 * Written and read as a full int, unlike the other volumes, which are single bytes.
	 */
	int dialogVolume;

	public static final int MAX_PREFERENCES = 16;

	/**
	 * Returns the stored value rather than a presence flag. A missing key and a stored 0 both give
	 * 0, so callers that must tell them apart use hasSetting.
	 */
	int hasSettingValue(String key)
	{
		int hash = hashKey(key, (byte) 8);
		if (!settings.containsKey(hash)) {
			return 0;
		} else {
			return (int) settings.get(hash);
		}
	}

	/**
	 * Returns the remembered username as is, which is null when none was set or loaded.
	 */
	public static String getUsernameOf(ClientPreferences prefs, byte check)
	{
		if (prefs == null) {
			prefs.readUsername(check);
		}

		try {
			return prefs.rememberedUsername;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.ag(" + ')');
		}
	}

	@Override
	public void setAreaSoundEffectVolume(int volume) {
		setAreaVolume(volume, (byte) 0);
	}

	public static double getMasterVolumeOf(ClientPreferences prefs) {
		return prefs.volumeScale;
	}

	/**
	 * Stores the scaled dialog volume without posting a VolumeChanged event.
	 */
	public static void setDialogVolumeOf(ClientPreferences prefs, int value) {
		if (prefs == null) {
			prefs.setUiScaleChecked(value);
		}

		prefs.dialogVolume = 54048705 * value;
		ChangeTracker.markChanged(1536327833);
	}

	/**
	 * Starts from the same defaults as the no-argument constructor, then overwrites only the
	 * fields the stored version contains. Any byte layout change must be mirrored in every
	 * encoder.
	 */
	ClientPreferences(Buffer4 buffer)
	{
		hideUsername = false;
		muted = false;
		volumeScale = 0.8D;
		musicVolume = -2099486577;
		// Each default volume posts its event here, so constructing an instance requires
		// ClientHolder.activeClient to be set.
		postMusicVolumeChanged(-1);
		soundEffectVolume = 2108102369;
		postEffectsVolumeChanged(-1);
		areaSoundEffectVolume = 215832217;
		postAreaVolumeChanged(-1);
		quality = -780312419;
		rememberedUsername = null;
		displayMode = -1568979641;
		chatVolume = -1445591587;
		uiScale = -1794911132;
		autoZoom = false;
		// A null buffer, a buffer with a null array or an empty array leaves every default in
		// place.
		if (null != buffer && (null != buffer.buf && buffer.buf.length != 0)) {
			int version = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
			// A version outside 0..12 reads nothing further and keeps the defaults, so a file from
			// a newer layout does not get half-parsed.
			if (version >= 0 && version <= 12) {
				// The enabled byte is read for every accepted version. Any value other than 1
				// leaves enabled false.
				if (Buffer4.readUnsignedByteStatic(buffer, 1458974663) == 1) {
					enabled = true;
				}

				// Each later field is read only when the version is above the one that introduced
				// it. For example, a version-3 file reads enabled, rememberUsername and the
				// settings map, and skips the display mode.
				if (version > 1) {
					rememberUsername = Buffer4.readUnsignedByteStatic(buffer, 1458974663) == 1;
				}

				// The display mode is read before the settings map even though it is gated on a
				// higher version. This matches the writers, which put it before the map.
				if (version > 3) {
					displayMode = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * -1568979641;
				}

				if (version > 2) {
					// The count is one unsigned byte, so up to 255 pairs can load. No eviction
					// happens here, so the map can exceed the ten entries the put methods
					// maintain.
					int count = Buffer4.readUnsignedByteStatic(buffer, 1458974663);

					for (int index = 0; index < count; ++index) {
						int key = buffer.readInt(-434997808);
						int value = buffer.readInt(-1250108630);
						// A repeated key overwrites the earlier value and keeps the earlier
						// position in insertion order.
						settings.put(key, value);
					}
				}

				if (version > 4) {
					rememberedUsername = buffer.readNullableCString(-1939992064);
				}

				if (version > 5) {
					hideUsername = Buffer4.readBooleanStatic2(buffer, 1679647684);
				}

				if (version > 6) {
					// A stored byte of 80 becomes 80 / 100.0 = 0.8.
					volumeScale = Buffer4.readUnsignedByteStatic(buffer, 1458974663) / 100.0D;
					musicVolume = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * -185624591;
					// Posts again with the loaded value, so each volume event fires twice when the
					// version is above 6.
					postMusicVolumeChanged(-1);
					soundEffectVolume = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * -51038049;
					postEffectsVolumeChanged(-1);
					areaSoundEffectVolume = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * -877585177;
					postAreaVolumeChanged(-1);
				}

				if (version > 7) {
					quality = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * 780312419;
				}

				if (version > 8) {
					muted = Buffer4.readUnsignedByteStatic(buffer, 1458974663) == 1;
				}

				if (version > 9) {
					dialogVolume = buffer.readInt(-2099930845) * 54048705;
				}

				if (version > 10) {
					chatVolume = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * -573219739;
				}

				if (version > 11) {
					// The stored byte is consumed to keep the read position aligned, but autoZoom
					// is forced to false whatever it holds.
					Buffer4.readUnsignedByteStatic(buffer, 1458974663);
					autoZoom = false;
				}

			} else {
				validateState(true, (byte) 32);
			}
		} else {
			validateState(true, (byte) 24);
		}
	}

	void validateState(boolean flag, byte check)
	{
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.ae(" + ')');
		}
	}

	/**
	 * Writes the scaled music volume without posting a VolumeChanged event;
	 * setMusicVolumeAndPostOf is the variant that posts one.
	 */
	void setMusicVolume(int value)
	{
		musicVolume = -185624591 * value;
		ChangeTracker.markChanged(-486251660);
	}

	boolean readHideUsername(byte check)
	{
		try {
			return hideUsername;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.aa(" + ')');
		}
	}

	void setHideUsername(boolean value, int check)
	{
		try {
			hideUsername = value;
			ChangeTracker.markChanged(-977209488);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.ai(" + ')');
		}
	}

	void setDisplayMode(int value)
	{
		displayMode = value * -1568979641;
		ChangeTracker.markChanged(-1265280544);
	}

	public boolean isEnabled() {
		return enabled;
	}

	public int getDisplayMode() {
		return displayMode * -1140009865;
	}

	/**
	 * Encodes Storage.preferences and writes it to the file that loadSettings reads. Every
	 * failure, including Storage.preferences being null, is swallowed.
	 */
	static void saveSettings() {
		DataFile file = null;

		try {
			// The third argument is true here and false in the loaders.
			file = FileSystem.openFile("", FileConfig.loader.name, true, (byte) 24);
			Buffer4 buffer = Storage.preferences.encodeSettings((byte) -109);
			// The byte count is the buffer's position read through -288102741, meaning everything
			// the encoder wrote.
			file.write(buffer.buf, 0, -288102741 * buffer.pos, (byte) 113);
		} catch (Exception e) {
		}

		// Closing sits in its own try, so a failed encode or write still releases the file.
		try {
			if (null != file) {
				DataFile.closeFile(file, true, -1190329742);
			}
		} catch (Exception e) {
		}

	}

	void setUsernameField(String username) {
		rememberedUsername = username;
		ChangeTracker.markChanged(-829040855);
	}

	/**
	 * Returns the single muted flag; no separate area mute exists.
	 */
	public boolean isAreaMuted(int check) {
		try {
			return muted;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.am(" + ')');
		}
	}

	/**
	 * Returns defaults unless the whole file is read and parsed without an exception. Opening,
	 * reading and closing failures are all swallowed.
	 */
	static ClientPreferences loadSettings() {
		DataFile file = null;
		// Defaults are built first, so any failure before the replacement below returns them
		// unchanged.
		ClientPreferences prefs = new ClientPreferences();

		try {
			file = FileSystem.openFile("", FileConfig.loader.name, false, (byte) 70);
			byte[] data = new byte[(int) file.length(1852173621)];

			int read;
			// A single read may return fewer bytes than asked for, so the loop advances by each
			// count until the array is full.
			for (int offset = 0; offset < data.length; offset += read) {
				read = file.read(data, offset, data.length - offset, (byte) 117);
				// Early end of file becomes an IOException, which leaves the defaults in place.
				if (read == -1) {
					throw new IOException();
				}
			}

			// Replaces the defaults only after every byte has been read.
			prefs = new ClientPreferences(new Buffer4(data));
		} catch (Exception e) {
		}

		try {
			if (file != null) {
				file.close((byte) -65);
			}
		} catch (Exception e) {
		}

		return prefs;
	}

	/**
	 * Same lookup as hasSettingValue, giving 0 for a missing key.
	 */
	public static int getIntSettingOf(ClientPreferences prefs, String key) {
		if (prefs == null) {
			prefs.toBufferAlt();
		}

		int hash = prefs.hashKey(key, (byte) 15);
		if (!prefs.settings.containsKey(hash)) {
			return 0;
		} else {
			return (int) prefs.settings.get(hash);
		}
	}

	public static int getMusicVolumeOf(ClientPreferences prefs, byte check) {
		if (prefs == null) {
			return prefs.readSoundEffectVolumeValue(check);
		} else {
			try {
				return 1738963217 * prefs.musicVolume;
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "cm.ay(" + ')');
			}
		}
	}

	public static int getChatVolumeOf(ClientPreferences prefs, int check) {
		if (prefs == null) {
			return prefs.getSoundEffectVolumeChecked(check);
		} else {
			try {
				return prefs.chatVolume * -1734347411;
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "cm.bu(" + ')');
			}
		}
	}

	public static int getSettingOf(ClientPreferences prefs, String key) {
		if (prefs == null) {
			prefs.getHideUsername();
		}

		int hash = prefs.hashKey(key, (byte) 39);
		if (!prefs.settings.containsKey(hash)) {
			return 0;
		} else {
			return (int) prefs.settings.get(hash);
		}
	}

	/**
	 * Despite the name, this writes the scaled dialogVolume and posts no event.
	 */
	void setChatVolumeAndPost(int value, byte check)
	{
		try {
			dialogVolume = 54048705 * value;
			ChangeTracker.markChanged(1995928356);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.aw(" + ')');
		}
	}

	public double getVolumeScale(int check) {
		try {
			return volumeScale;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.au(" + ')');
		}
	}

	void setVolumeScale(double value)
	{
		try {
			volumeScale = value;
			ChangeTracker.markChanged(-994923212);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.al(" + ')');
		}
	}

	int readSoundEffectVolume(int check)
	{
		try {
			return 1029038943 * soundEffectVolume;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.ak(" + ')');
		}
	}

	/**
	 * Writes the effect volume without posting an event; setSoundEffectVolumeAndPost is the
	 * variant that posts.
	 */
	public static void setSoundEffectVolumeOf(ClientPreferences prefs, int value) {
		if (prefs == null) {
			prefs.setUiScaleValue(value);
		} else {
			prefs.soundEffectVolume = value * -51038049;
			ChangeTracker.markChanged(-594065068);
		}
	}

	/**
	 * Posts EFFECTS after the field is written, so listeners that read the preference see the new
	 * value.
	 */
	void setSoundEffectVolumeAndPost(int value, int check)
	{
		try {
			soundEffectVolume = value * -51038049;
			postEffectsVolumeChanged(-1);
			ChangeTracker.markChanged(-1503023604);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.ar(" + ')');
		}
	}

	int readAreaVolume(int check)
	{
		try {
			return areaSoundEffectVolume * 798504663;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.ao(" + ')');
		}
	}

	public static void setMusicVolumeOf(ClientPreferences prefs, int value) {
		if (prefs == null) {
			prefs.getAreaSoundEffectVolume();
		}

		prefs.musicVolume = -185624591 * value;
		ChangeTracker.markChanged(-47402570);
	}

	/**
	 * Called by the interface's setAreaSoundEffectVolume. Posts AREA after storing, then marks the
	 * change.
	 */
	void setAreaVolume(int value, byte check)
	{
		try {
			areaSoundEffectVolume = -877585177 * value;
			postAreaVolumeChanged(-1);
			ChangeTracker.markChanged(1488581149);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.av(" + ')');
		}
	}

	/**
	 * Dereferences ClientHolder.activeClient directly, so it needs a live client. The constructors
	 * call it too.
	 */
	public void postAreaVolumeChanged(int check) {
		ClientHolder.activeClient.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.AREA));
	}

	void setUsernameValue(String username, int check)
	{
		try {
			rememberedUsername = username;
			ChangeTracker.markChanged(199819507);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.an(" + ')');
		}
	}

	int readDisplayMode(int check)
	{
		try {
			return displayMode * -1140009865;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.be(" + ')');
		}
	}

	void setDisplayModeValue(int value, byte check)
	{
		try {
			displayMode = value * -1568979641;
			ChangeTracker.markChanged(1747061445);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.ba(" + ')');
		}
	}

	/**
	 * Same eviction rule as putSetting, with one extra precondition: once the map holds ten or
	 * more entries, check must equal 1684471170 or an IllegalStateException is thrown and wrapped.
	 */
	void putSettingWithEviction(String key, int value, int check) {
		try {
			int hash = hashKey(key, (byte) 81);
			if (settings.size() >= 10) {
				if (check != 1684471170) {
					throw new IllegalStateException();
				}

				if (!settings.containsKey(hash)) {
					if (check != 1684471170) {
						throw new IllegalStateException();
					}

					// drop the oldest entry to make room for a new key
					Iterator iterator = settings.entrySet().iterator();
					// LinkedHashMap iteration starts at the earliest inserted key. Re-putting an
					// existing key does not move it, so the entry evicted is the oldest inserted,
					// not the least recently updated.
					iterator.next();
					iterator.remove();
				}
			}

			settings.put(hash, value);
			ChangeTracker.markChanged(-748414219);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.bh(" + ')');
		}
	}

	/**
	 * A missing key returns 0 when check is below 8. With check 8 or more, a missing key throws an
	 * IllegalStateException, which is wrapped and rethrown.
	 */
	int getSettingValue(String key, byte check)
	{
		try {
			int hash = hashKey(key, (byte) 64);
			if (!settings.containsKey(hash)) {
				if (check >= 8) {
					throw new IllegalStateException();
				}

				return 0;
			} else {
				return (int) settings.get(hash);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.bs(" + ')');
		}
	}

	@Override
	public boolean getHideUsername() {
		return hideUsername;
	}

	/**
	 * Lowercases the name before hashing, so "Foo" and "foo" share one slot. toLowerCase() uses
	 * the default locale, and two different names can still hash to the same key.
	 */
	int hashKey(String key, byte check)
	{
		try {
			return StringHash.hash(key.toLowerCase(), 637792926);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.bf(" + ')');
		}
	}

	/**
	 * The multiply happens in int before the float division, so a recovered percentage of 150
	 * gives 1.5F.
	 */
	float getUiScale(int check)
	{
		try {
			return 1293271809 * uiScale / 100.0F;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.bo(" + ')');
		}
	}

	/**
	 * Updates only the in-memory scale; it is not part of the saved layout.
	 */
	void setUiScale(int value, int check)
	{
		try {
			uiScale = value * -361546495;
			ChangeTracker.markChanged(1785599557);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.bp(" + ')');
		}
	}

	public static int getDisplayModeOf(ClientPreferences prefs) {
		return prefs.displayMode * -1140009865;
	}

	void setAutoZoom(boolean value, int check)
	{
		try {
			autoZoom = value;
			ChangeTracker.markChanged(-401100723);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.bc(" + ')');
		}
	}

	/**
	 * Same steps and failure handling as loadSettings.
	 */
	static ClientPreferences loadSettingsFallback() {
		DataFile file = null;
		ClientPreferences prefs = new ClientPreferences();

		try {
			file = FileSystem.openFile("", FileConfig.loader.name, false, (byte) 61);
			byte[] data = new byte[(int) file.length(1620909827)];

			int read;
			for (int offset = 0; offset < data.length; offset += read) {
				read = file.read(data, offset, data.length - offset, (byte) 109);
				if (read == -1) {
					throw new IOException();
				}
			}

			prefs = new ClientPreferences(new Buffer4(data));
		} catch (Exception e) {
		}

		try {
			if (file != null) {
				file.close((byte) -73);
			}
		} catch (Exception e) {
		}

		return prefs;
	}

	/** Whether the stored preferences hold the setting key (false before they are loaded). */
	static boolean isEnabledSetting(String key, int guard) {
		return Storage.preferences != null && Storage.preferences.hasSetting(key);
	}

	/**
	 * Returns the element's initEvent array.
	 */
	public static Object[] getArgsOf(Element element) {
		if (element == null) {
			return element.initEvent;
		} else {
			return element.initEvent;
		}
	}

	public boolean isMuted() {
		return muted;
	}

	/**
	 * Same steps and failure handling as saveSettings.
	 */
	static void saveSettingsBackup() {
		DataFile file = null;

		try {
			file = FileSystem.openFile("", FileConfig.loader.name, true, (byte) 3);
			Buffer4 buffer = Storage.preferences.encodeSettings((byte) -3);
			file.write(buffer.buf, 0, -288102741 * buffer.pos, (byte) 44);
		} catch (Exception e) {
		}

		try {
			if (null != file) {
				DataFile.closeFile(file, true, -1190329742);
			}
		} catch (Exception e) {
		}

	}

	String getUsername() {
		return rememberedUsername;
	}

	void onFlagSet(boolean flag) {
	}

	void onFlagCleared(boolean flag) {
	}

	/**
	 * Builds the defaults used when no file can be read, posting all three volume events. It ends
	 * with display mode 2, where the Buffer4 constructor's default is 1.
	 */
	ClientPreferences() {
		hideUsername = false;
		muted = false;
		volumeScale = 0.8D;
		musicVolume = -2099486577;
		postMusicVolumeChanged(-1);
		soundEffectVolume = 2108102369;
		postEffectsVolumeChanged(-1);
		areaSoundEffectVolume = 215832217;
		postAreaVolumeChanged(-1);
		quality = -780312419;
		rememberedUsername = null;
		displayMode = -1568979641;
		chatVolume = -1445591587;
		uiScale = -1794911132;
		autoZoom = false;
		validateState(true, (byte) 101);
		// Runs last, overriding the display mode default assigned above.
		setDefaultDisplayMode();
	}

	/**
	 * Produces the same layout as encodeSettings: version, enabled, rememberUsername and display
	 * mode bytes, the settings count and pairs, the username, hideUsername, six single-byte
	 * fields, dialog volume as an int, chat volume and autoZoom.
	 */
	public static Buffer4 writeSettingsOf(ClientPreferences prefs) {
		if (prefs == null) {
			prefs.isMutedCheck();
		}

		Buffer4 buffer = new Buffer4(BUFFER_SIZE, true);
		buffer.writeByte(12, -270911578);
		buffer.writeByte(prefs.enabled ? 1 : 0, -831312494);
		buffer.writeByte(prefs.rememberUsername ? 1 : 0, -95664854);
		buffer.writeByte(prefs.displayMode * -1140009865, -1723073959);
		// The count is one byte, which the put methods keep at ten or fewer.
		buffer.writeByte(prefs.settings.size(), -1429700834);
		Iterator iterator = prefs.settings.entrySet().iterator();

		while (iterator.hasNext()) {
			Entry entry = (Entry) iterator.next();
			buffer.writeInt((int) entry.getKey(), 369176363);
			buffer.writeInt((int) entry.getValue(), 369176363);
		}

		// A null username is written as an empty string.
		Buffer4.writeCString(buffer, prefs.rememberedUsername != null ? prefs.rememberedUsername : "", -957948305);
		buffer.writeBoolean(prefs.hideUsername, -623686554);
		// The cast truncates. 0.8 writes 80, but 0.29 * 100.0 is 28.999999999999996 and writes 28.
		buffer.writeByte((int) (prefs.volumeScale * 100.0D), -1020303561);
		buffer.writeByte(1738963217 * prefs.musicVolume, -168312404);
		buffer.writeByte(1029038943 * prefs.soundEffectVolume, -1505308461);
		buffer.writeByte(798504663 * prefs.areaSoundEffectVolume, -769160121);
		buffer.writeByte(prefs.quality * 1716247115, -1609253974);
		buffer.writeByte(prefs.muted ? 1 : 0, -136335236);
		buffer.writeInt(prefs.dialogVolume * -1288742847, 369176363);
		buffer.writeByte(-1734347411 * prefs.chatVolume, -1470681777);
		// Written for layout completeness; the Buffer4 constructor reads this byte but discards
		// it.
		buffer.writeByte(prefs.autoZoom ? 1 : 0, -143434382);
		return buffer;
	}

	public static void setChatVolumeOf(ClientPreferences prefs, int value, int check) {
		if (prefs == null) {
			prefs.setMusicVolumeAlt(value, value);
		}

		try {
			prefs.chatVolume = value * -573219739;
			FrameState.update(337742139);
			ChangeTracker.markChanged(-1491727168);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.bk(" + ')');
		}
	}

	/**
	 * Byte-for-byte the same layout as encodeSettings. toBufferAlt, toBufferBackup, toBufferCopy
	 * and writeSettingsOf repeat it, so a layout change has to be made in all of them and in the
	 * Buffer4 constructor.
	 */
	Buffer4 toBuffer()
	{
		Buffer4 buffer = new Buffer4(BUFFER_SIZE, true);
		buffer.writeByte(12, -1092026227);
		buffer.writeByte(enabled ? 1 : 0, 145436224);
		buffer.writeByte(rememberUsername ? 1 : 0, -1962828172);
		buffer.writeByte(displayMode * -1140009865, -2014184874);
		buffer.writeByte(settings.size(), -1128397011);
		Iterator iterator = settings.entrySet().iterator();

		while (iterator.hasNext()) {
			Entry entry = (Entry) iterator.next();
			buffer.writeInt((int) entry.getKey(), 369176363);
			buffer.writeInt((int) entry.getValue(), 369176363);
		}

		Buffer4.writeCString(buffer, rememberedUsername != null ? rememberedUsername : "", 1784491085);
		buffer.writeBoolean(hideUsername, 232670933);
		buffer.writeByte((int) (volumeScale * 100.0D), -1275926362);
		buffer.writeByte(1738963217 * musicVolume, -1889224053);
		buffer.writeByte(1029038943 * soundEffectVolume, -1387794581);
		buffer.writeByte(798504663 * areaSoundEffectVolume, -1433871433);
		buffer.writeByte(quality * 1716247115, 121614049);
		buffer.writeByte(muted ? 1 : 0, -951336184);
		buffer.writeInt(dialogVolume * -1288742847, 369176363);
		buffer.writeByte(-1734347411 * chatVolume, -1232497765);
		buffer.writeByte(autoZoom ? 1 : 0, -1598991918);
		return buffer;
	}

	public static boolean isMutedOf(ClientPreferences prefs) {
		return prefs.muted;
	}

	Buffer4 toBufferAlt() {
		Buffer4 buffer = new Buffer4(BUFFER_SIZE, true);
		buffer.writeByte(12, -950479199);
		buffer.writeByte(enabled ? 1 : 0, -389232927);
		buffer.writeByte(rememberUsername ? 1 : 0, -119483682);
		buffer.writeByte(displayMode * -1140009865, -1599666852);
		buffer.writeByte(settings.size(), -1702649891);
		Iterator iterator = settings.entrySet().iterator();

		while (iterator.hasNext()) {
			Entry entry = (Entry) iterator.next();
			buffer.writeInt((int) entry.getKey(), 369176363);
			buffer.writeInt((int) entry.getValue(), 369176363);
		}

		Buffer4.writeCString(buffer, rememberedUsername != null ? rememberedUsername : "", 919861618);
		buffer.writeBoolean(hideUsername, 844924298);
		buffer.writeByte((int) (volumeScale * 100.0D), -372509956);
		buffer.writeByte(1738963217 * musicVolume, -1158612920);
		buffer.writeByte(1029038943 * soundEffectVolume, -771277267);
		buffer.writeByte(798504663 * areaSoundEffectVolume, -176226088);
		buffer.writeByte(quality * 1716247115, -156919771);
		buffer.writeByte(muted ? 1 : 0, -86566451);
		buffer.writeInt(dialogVolume * -1288742847, 369176363);
		buffer.writeByte(-1734347411 * chatVolume, -1203570876);
		buffer.writeByte(autoZoom ? 1 : 0, -239242929);
		return buffer;
	}

	@Override
	public int getAreaSoundEffectVolume() {
		return areaSoundEffectVolume * 798504663;
	}

	Buffer4 toBufferBackup()
	{
		Buffer4 buffer = new Buffer4(BUFFER_SIZE, true);
		buffer.writeByte(12, -1851514188);
		buffer.writeByte(enabled ? 1 : 0, -979921025);
		buffer.writeByte(rememberUsername ? 1 : 0, -1605689988);
		buffer.writeByte(displayMode * -1140009865, 201989809);
		buffer.writeByte(settings.size(), -1495796571);
		Iterator iterator = settings.entrySet().iterator();

		while (iterator.hasNext()) {
			Entry entry = (Entry) iterator.next();
			buffer.writeInt((int) entry.getKey(), 369176363);
			buffer.writeInt((int) entry.getValue(), 369176363);
		}

		Buffer4.writeCString(buffer, rememberedUsername != null ? rememberedUsername : "", 2031377332);
		buffer.writeBoolean(hideUsername, -199869988);
		buffer.writeByte((int) (volumeScale * 100.0D), -1783037997);
		buffer.writeByte(1738963217 * musicVolume, 183597560);
		buffer.writeByte(1029038943 * soundEffectVolume, -875360900);
		buffer.writeByte(798504663 * areaSoundEffectVolume, -1326303372);
		buffer.writeByte(quality * 1716247115, -1128780535);
		buffer.writeByte(muted ? 1 : 0, -355115043);
		buffer.writeInt(dialogVolume * -1288742847, 369176363);
		buffer.writeByte(-1734347411 * chatVolume, -1929514218);
		buffer.writeByte(autoZoom ? 1 : 0, -1611186827);
		return buffer;
	}

	Buffer4 toBufferCopy() {
		Buffer4 buffer = new Buffer4(BUFFER_SIZE, true);
		buffer.writeByte(12, -2116677025);
		buffer.writeByte(enabled ? 1 : 0, -1850383818);
		buffer.writeByte(rememberUsername ? 1 : 0, -47197768);
		buffer.writeByte(displayMode * -1140009865, 121086096);
		buffer.writeByte(settings.size(), -780692119);
		Iterator iterator = settings.entrySet().iterator();

		while (iterator.hasNext()) {
			Entry entry = (Entry) iterator.next();
			buffer.writeInt((int) entry.getKey(), 369176363);
			buffer.writeInt((int) entry.getValue(), 369176363);
		}

		Buffer4.writeCString(buffer, rememberedUsername != null ? rememberedUsername : "", 1130991228);
		buffer.writeBoolean(hideUsername, -969576223);
		buffer.writeByte((int) (volumeScale * 100.0D), -209785149);
		buffer.writeByte(1738963217 * musicVolume, -1051505336);
		buffer.writeByte(1029038943 * soundEffectVolume, -2080126190);
		buffer.writeByte(798504663 * areaSoundEffectVolume, 138696028);
		buffer.writeByte(quality * 1716247115, -1097716921);
		buffer.writeByte(muted ? 1 : 0, -897496760);
		buffer.writeInt(dialogVolume * -1288742847, 369176363);
		buffer.writeByte(-1734347411 * chatVolume, -92341900);
		buffer.writeByte(autoZoom ? 1 : 0, -990245330);
		return buffer;
	}

	int getDialogVolume()
	{
		return -1288742847 * dialogVolume;
	}

	boolean isEnabledAlt()
	{
		return enabled;
	}

	boolean isEnabledCopy()
	{
		return enabled;
	}

	void setRememberUsername(boolean value)
	{
		rememberUsername = value;
		ChangeTracker.markChanged(1975834052);
	}

	void setEnabled(boolean value)
	{
		enabled = value;
		ChangeTracker.markChanged(-1081219768);
	}

	void setEnabledFlag(boolean value) {
		enabled = value;
		ChangeTracker.markChanged(-689197657);
	}

	boolean isHiddenFlag() {
		return hideUsername;
	}

	boolean isHiddenAlt()
	{
		return hideUsername;
	}

	boolean isHiddenCopy()
	{
		return hideUsername;
	}

	void setEnabledState(boolean value) {
		enabled = value;
		ChangeTracker.markChanged(-1375427471);
	}

	void setHidden(boolean value) {
		hideUsername = value;
		ChangeTracker.markChanged(1430128453);
	}

	boolean isAutoZoom() {
		return autoZoom;
	}

	int getDialogVolumeValue(int check)
	{
		try {
			return -1288742847 * dialogVolume;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.ax(" + ')');
		}
	}

	/**
	 * Flips muted through setMutedOf, which also marks the change.
	 */
	void toggleMute()
	{
		setMutedOf(this, !muted, (byte) 22);
	}

	/**
	 * Presence test on the hashed, lowercased key.
	 */
	public static boolean hasSettingOf(ClientPreferences prefs, String key) {
		if (prefs == null) {
			prefs.getMusicVolume();
		}

		int hash = prefs.hashKey(key, (byte) 6);
		return prefs.settings.containsKey(hash);
	}

	/**
	 * Each true flag and a non-null username throw an IllegalStateException when check is 96, so
	 * callers pass other values: encode uses 16, saveSettings uses -109 and saveSettingsBackup
	 * uses -3.
	 */
	Buffer4 encodeSettings(byte check)
	{
		try {
			Buffer4 buffer = new Buffer4(BUFFER_SIZE, true);
			buffer.writeByte(12, -8718739);
			int flag;
			if (enabled) {
				if (check == 96) {
					throw new IllegalStateException();
				}

				flag = 1;
			} else {
				flag = 0;
			}

			buffer.writeByte(flag, -1464163434);
			if (rememberUsername) {
				if (check == 96) {
					throw new IllegalStateException();
				}

				flag = 1;
			} else {
				flag = 0;
			}

			buffer.writeByte(flag, -1454059421);
			buffer.writeByte(displayMode * -1140009865, -1040450519);
			buffer.writeByte(settings.size(), -270307535);
			Iterator iterator = settings.entrySet().iterator();

			while (iterator.hasNext()) {
				Entry entry = (Entry) iterator.next();
				buffer.writeInt((int) entry.getKey(), 369176363);
				buffer.writeInt((int) entry.getValue(), 369176363);
			}

			String username;
			if (rememberedUsername != null) {
				if (check == 96) {
					throw new IllegalStateException();
				}

				username = rememberedUsername;
			} else {
				username = "";
			}

			Buffer4.writeCString(buffer, username, 1499202673);
			buffer.writeBoolean(hideUsername, -1553892483);
			buffer.writeByte((int) (volumeScale * 100.0D), -956090049);
			buffer.writeByte(1738963217 * musicVolume, 24821159);
			buffer.writeByte(1029038943 * soundEffectVolume, -324621485);
			buffer.writeByte(798504663 * areaSoundEffectVolume, -1539083927);
			buffer.writeByte(quality * 1716247115, -1649482215);
			if (muted) {
				if (check == 96) {
					throw new IllegalStateException();
				}

				flag = 1;
			} else {
				flag = 0;
			}

			buffer.writeByte(flag, -1240220913);
			buffer.writeInt(dialogVolume * -1288742847, 369176363);
			buffer.writeByte(-1734347411 * chatVolume, -1506329559);
			if (autoZoom) {
				if (check == 96) {
					throw new IllegalStateException();
				}

				flag = 1;
			} else {
				flag = 0;
			}

			buffer.writeByte(flag, -755188916);
			return buffer;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.az(" + ')');
		}
	}

	void setMutedValue(boolean value)
	{
		muted = value;
		ChangeTracker.markChanged(1841472469);
	}

	void setMuted(boolean value)
	{
		muted = value;
		ChangeTracker.markChanged(16568030);
	}

	void setMutedFlag(boolean value) {
		muted = value;
		ChangeTracker.markChanged(-494797881);
	}

	boolean isRememberUsernameFlag(int check) {
		try {
			return rememberUsername;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.ad(" + ')');
		}
	}

	void toggleMuteNow(int check)
	{
		try {
			setMutedOf(this, !muted, (byte) 102);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.ab(" + ')');
		}
	}

	void setRememberUsernameFlag(boolean value) {
		rememberUsername = value;
		ChangeTracker.markChanged(1555903081);
	}

	public double getMasterVolume() {
		return volumeScale;
	}

	public static boolean hasSettingKey(ClientPreferences prefs, String key, int check) {
		if (prefs == null) {
			return prefs.hasSettingHashed(key, check);
		} else {
			try {
				int hash = prefs.hashKey(key, (byte) 114);
				return prefs.settings.containsKey(hash);
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "cm.bg(" + ')');
			}
		}
	}

	public void postMusicVolumeChanged(int check) {
		ClientHolder.activeClient.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.MUSIC));
	}

	/**
	 * Public entry point for encodeSettings with a check value that never triggers its throws.
	 */
	public Buffer4 encode()
	{
		return encodeSettings((byte) 16);
	}

	public static void setMusicVolumeAndPostOf(ClientPreferences prefs, int value, int check) {
		if (prefs == null) {
			prefs.setSoundEffectVolumeChecked(value, value);
		} else {
			try {
				prefs.musicVolume = -185624591 * value;
				prefs.postMusicVolumeChanged(-1);
				ChangeTracker.markChanged(2123085821);
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "cm.at(" + ')');
			}
		}
	}

	/**
	 * Stores value under the hashed key. When the map already holds ten or more entries and the
	 * key is new, the first-inserted entry is removed first.
	 */
	void putSetting(String key, int value)
	{
		int hash = hashKey(key, (byte) 69);
		// For example, with ten entries a new key evicts one and the map stays at ten, while an
		// existing key is overwritten in place. A loaded map of fifteen entries stays at fifteen,
		// because only one entry is removed per put.
		if (settings.size() >= 10 && !settings.containsKey(hash)) {
			Iterator iterator = settings.entrySet().iterator();
			iterator.next();
			iterator.remove();
		}

		settings.put(hash, value);
		ChangeTracker.markChanged(-1346554530);
	}

	public void postEffectsVolumeChanged(int check) {
		ClientHolder.activeClient.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.EFFECTS));
	}

	int readQuality(int check)
	{
		try {
			return quality * 1716247115;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.ac(" + ')');
		}
	}

	void setRememberUsernameAlt(boolean value)
	{
		rememberUsername = value;
		ChangeTracker.markChanged(832478818);
	}

	int readSoundEffectVolumeAlt()
	{
		return 1029038943 * soundEffectVolume;
	}

	void setSoundEffectVolumeAlt(int value) {
		soundEffectVolume = value * -51038049;
		ChangeTracker.markChanged(214307648);
	}

	@Override
	public void setRememberedUsername(String username) {
		setUsernameField(username);
	}

	public static void setMasterVolumeOf(ClientPreferences prefs, double value) {
		if (prefs == null) {
			prefs.getChatVolumeAlt();
		}

		prefs.volumeScale = value;
		ChangeTracker.markChanged(1780856904);
	}

	int getAreaVolumeAlt()
	{
		return areaSoundEffectVolume * 798504663;
	}

	void setAreaVolumeAlt(int value) {
		areaSoundEffectVolume = -877585177 * value;
		ChangeTracker.markChanged(1556881643);
	}

	/**
	 * True only if the lowercased name's hash is a key, whatever value it holds.
	 */
	boolean hasSetting(String key) {
		int hash = hashKey(key, (byte) 52);
		return settings.containsKey(hash);
	}

	// maps the text to single-byte codes (unsupported characters become '?') and writes it length-prefixed
	public static int writeString(Buffer4 buffer, String text, int check) {
		// Each character becomes exactly one byte, so the encoded array has the same length as the
		// text.
		try {
			// Position before the length prefix, so the return value includes the prefix.
			int startPos = buffer.pos * -288102741;
			int length = text.length();
			byte[] encoded = new byte[length];

			for (int index = 0; index < length; ++index) {
				// Any check of 1299232211 or more throws on the first character, so an empty text
				// is the only input that gets past the loop with such a check.
				if (check >= 1299232211) {
					throw new IllegalStateException();
				}

				char c = text.charAt(index);
				// Characters 1 through 127 skip this block and are copied as they are.
				if (c <= 0 || c >= 128) {
					if (check >= 1299232211) {
						throw new IllegalStateException();
					}

					// Characters 160 through 255 leave this chain and fall to the low-byte copy
					// below.
					if (c >= 160 && c <= 255) {
						if (check >= 1299232211) {
							throw new IllegalStateException();
						}
					} else if (8364 == c) {
						if (check >= 1299232211) {
							throw new IllegalStateException();
						}

						// Each special case stores a fixed byte between -128 and -97 and skips the
						// copy below.
						encoded[index] = -128;
						continue;
					} else if (8218 == c) {
						if (check >= 1299232211) {
							throw new IllegalStateException();
						}

						encoded[index] = -126;
						continue;
					} else if (c == '\u0192') {
						encoded[index] = -125;
						continue;
					} else if (c == '\u201e') {
						encoded[index] = -124;
						continue;
					} else if (c == '\u2026') {
						if (check >= 1299232211) {
							throw new IllegalStateException();
						}

						encoded[index] = -123;
						continue;
					} else if (8224 == c) {
						if (check >= 1299232211) {
							throw new IllegalStateException();
						}

						encoded[index] = -122;
						continue;
					} else if (c == '\u2021') {
						if (check >= 1299232211) {
							throw new IllegalStateException();
						}

						encoded[index] = -121;
						continue;
					} else if (710 == c) {
						encoded[index] = -120;
						continue;
					} else if (8240 == c) {
						if (check >= 1299232211) {
							throw new IllegalStateException();
						}

						encoded[index] = -119;
						continue;
					} else if (352 == c) {
						encoded[index] = -118;
						continue;
					} else if (c == '\u2039') {
						if (check >= 1299232211) {
							throw new IllegalStateException();
						}

						encoded[index] = -117;
						continue;
					} else if (c == '\u0152') {
						if (check >= 1299232211) {
							throw new IllegalStateException();
						}

						encoded[index] = -116;
						continue;
					} else if (381 == c) {
						if (check >= 1299232211) {
							throw new IllegalStateException();
						}

						encoded[index] = -114;
						continue;
					} else if (8216 == c) {
						if (check >= 1299232211) {
							throw new IllegalStateException();
						}

						encoded[index] = -111;
						continue;
					} else if (c == '\u2019') {
						if (check >= 1299232211) {
							throw new IllegalStateException();
						}

						encoded[index] = -110;
						continue;
					} else if (8220 == c) {
						if (check >= 1299232211) {
							throw new IllegalStateException();
						}

						encoded[index] = -109;
						continue;
					} else if (c == '\u201d') {
						if (check >= 1299232211) {
							throw new IllegalStateException();
						}

						encoded[index] = -108;
						continue;
					} else if (c == '\u2022') {
						if (check >= 1299232211) {
							throw new IllegalStateException();
						}

						encoded[index] = -107;
						continue;
					} else if (c == '\u2013') {
						if (check >= 1299232211) {
							throw new IllegalStateException();
						}

						encoded[index] = -106;
						continue;
					} else if (8212 == c) {
						if (check >= 1299232211) {
							throw new IllegalStateException();
						}

						encoded[index] = -105;
						continue;
					} else if (732 == c) {
						if (check >= 1299232211) {
							throw new IllegalStateException();
						}

						encoded[index] = -104;
						continue;
					} else if (8482 == c) {
						if (check >= 1299232211) {
							throw new IllegalStateException();
						}

						encoded[index] = -103;
						continue;
					} else if (353 == c) {
						if (check >= 1299232211) {
							throw new IllegalStateException();
						}

						encoded[index] = -102;
						continue;
					} else if (c == 8250) {
						encoded[index] = -101;
						continue;
					} else if (339 == c) {
						if (check >= 1299232211) {
							throw new IllegalStateException();
						}

						encoded[index] = -100;
						continue;
					} else if (c == '\u017e') {
						if (check >= 1299232211) {
							throw new IllegalStateException();
						}

						encoded[index] = -98;
						continue;
					} else if (c == '\u0178') {
						if (check >= 1299232211) {
							throw new IllegalStateException();
						}

						encoded[index] = -97;
						continue;
					} else {
						// Every character not matched above, char 0 included, lands here.
						encoded[index] = 63;
						continue;
					}
				}

				if (check >= 1299232211) {
					throw new IllegalStateException();
				}

				// The cast keeps the low 8 bits, so a char of 233 is stored as the byte -23.
				encoded[index] = (byte) c;
			}

			// The prefix is the character count, which equals the number of encoded bytes here.
			buffer.writeSmart(encoded.length, 215935915);
			// Codec.encoder writes at the current position, and the position is advanced by the
			// returned byte count times 1044177923.
			buffer.pos += Codec.encoder.encode(encoded, 0, encoded.length, buffer.buf, buffer.pos * -288102741, 650353790) * 1044177923;
			// Returns the total number of bytes added to the buffer, prefix included.
			return buffer.pos * -288102741 - startPos;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.aq(" + ')');
		}
	}

	/**
	 * Sets enabled and marks the change.
	 */
	public static void setEnabledOf(ClientPreferences prefs, boolean value, int check) {
		if (prefs == null) {
			prefs.setMutedChecked(value, check);
		} else {
			try {
				prefs.enabled = value;
				ChangeTracker.markChanged(1816866669);
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "cm.ap(" + ')');
			}
		}
	}

	String getUsernameCopy()
	{
		return rememberedUsername;
	}

	public boolean isRememberUsername() {
		return rememberUsername;
	}

	void setUsernameRaw(String username) {
		rememberedUsername = username;
		ChangeTracker.markChanged(605146043);
	}

	@Override
	public int getSoundEffectVolume() {
		return soundEffectVolume * 1029038943;
	}

	void setUsernameText(String username) {
		rememberedUsername = username;
		ChangeTracker.markChanged(37267341);
	}

	int readQualityAlt()
	{
		return quality * 1716247115;
	}

	public static int getSettingFromOf(ClientPreferences prefs, String key) {
		if (prefs == null) {
			prefs.toBuffer();
		}

		int hash = prefs.hashKey(key, (byte) 21);
		if (!prefs.settings.containsKey(hash)) {
			return 0;
		} else {
			return (int) prefs.settings.get(hash);
		}
	}

	/**
	 * Returns the enabled flag.
	 */
	boolean isPlayerFlag(int check) {
		try {
			return enabled;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.aj(" + ')');
		}
	}

	/**
	 * Stored through 780312419 and read back through 1716247115.
	 */
	void setQuality(int value) {
		quality = value * 780312419;
		ChangeTracker.markChanged(1083102162);
	}

	float getUiScaleFloat()
	{
		return 1293271809 * uiScale / 100.0F;
	}

	/**
	 * Same eviction and store as putSetting.
	 */
	void putSettingAlt(String key, int value)
	{
		int hash = hashKey(key, (byte) 26);
		if (settings.size() >= 10 && !settings.containsKey(hash)) {
			Iterator iterator = settings.entrySet().iterator();
			iterator.next();
			iterator.remove();
		}

		settings.put(hash, value);
		ChangeTracker.markChanged(-1165601790);
	}

	public int getQualityValue() {
		return quality * 1716247115;
	}

	void setRememberUsernameRaw(boolean value, int check)
	{
		try {
			rememberUsername = value;
			ChangeTracker.markChanged(-257712713);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.af(" + ')');
		}
	}

	boolean hasSettingAlt(String key) {
		int hash = hashKey(key, (byte) 76);
		return settings.containsKey(hash);
	}

	int getMusicVolume() {
		return 1738963217 * musicVolume;
	}

	@Override
	public String getRememberedUsername() {
		return rememberedUsername;
	}

	public double getVolumeScaleDouble() {
		return volumeScale;
	}

	void setQualityValue(int value, int check) {
		try {
			quality = value * 780312419;
			ChangeTracker.markChanged(1946362535);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.bl(" + ')');
		}
	}

	/**
	 * Writes the stored form of display mode 2 without marking a change, which suits its use
	 * inside the constructor.
	 */
	public void setDefaultDisplayMode()
	{
		displayMode = 2 * -1568979641;
	}

	boolean isEnabledFlag() {
		return enabled;
	}

	int getChatVolume()
	{
		return chatVolume * -1734347411;
	}

	/**
	 * Same int-then-float computation as getUiScale.
	 */
	public static float getUiScaleOf(ClientPreferences prefs) {
		if (prefs == null) {
			prefs.toggleMute();
		}

		return 1293271809 * prefs.uiScale / 100.0F;
	}

	int getChatVolumeAlt() {
		return chatVolume * -1734347411;
	}

	String getUsernameAlt() {
		return rememberedUsername;
	}

	void setUiScaleValue(int value)
	{
		uiScale = value * -361546495;
		ChangeTracker.markChanged(-652456157);
	}

	/**
	 * Routes through the posting setter, so RuneLite listeners receive an EFFECTS event.
	 */
	@Override
	public void setSoundEffectVolume(int soundEffectVolume) {
		setSoundEffectVolumeAndPost(soundEffectVolume, 0);
	}

	public static void setAreaVolumeOf(ClientPreferences prefs, int value)
	{
		if (prefs == null) {
			prefs.getDialogVolumeValue(value);
		}

		prefs.areaSoundEffectVolume = -877585177 * value;
		ChangeTracker.markChanged(48405695);
	}

	boolean hasSettingCopy(String key) {
		int hash = hashKey(key, (byte) 10);
		return settings.containsKey(hash);
	}

	public static void setDialogVolumeAlt(ClientPreferences prefs, int value) {
		if (prefs == null) {
			prefs.getAreaSoundEffectVolume();
		}

		prefs.dialogVolume = 54048705 * value;
		ChangeTracker.markChanged(-427843298);
	}

	void setAutoZoomFlag(boolean value) {
		autoZoom = value;
		ChangeTracker.markChanged(816063097);
	}

	int getMusicVolumeAlt() {
		return 1738963217 * musicVolume;
	}

	/**
	 * Copies the client's quality level, read through -654838721, into the shared preferences.
	 * Storage.preferences must already be set.
	 */
	static void refreshSettings(byte check) {
		try {
			Storage.preferences.setQualityValue(client.qualityLevel * -654838721, 1524119775);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.hk(" + ')');
		}
	}

	public static boolean isAutoZoomOf(ClientPreferences prefs, int check) {
		if (prefs == null) {
			prefs.isHiddenChecked(check);
		}

		try {
			return prefs.autoZoom;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.bq(" + ')');
		}
	}

	/**
	 * Despite the name, this sets autoZoom and marks the change.
	 */
	void validateStateAuto(boolean value, byte check)
	{
		try {
			autoZoom = value;
			ChangeTracker.markChanged(377903249);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.as(" + ')');
		}
	}

	int readSoundEffectVolumeValue(byte check)
	{
		try {
			return 1738963217 * soundEffectVolume;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.ay(" + ')');
		}
	}

	public boolean isMutedCheck() {
		return muted;
	}

	void setSoundEffectVolumeChecked(int value, int check)
	{
		try {
			soundEffectVolume = -185624591 * value;
			postMusicVolumeChanged(-1);
			ChangeTracker.markChanged(2123085821);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.at(" + ')');
		}
	}

	String readUsername(byte check)
	{
		try {
			return rememberedUsername;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.ag(" + ')');
		}
	}

	void setMutedChecked(boolean value, int check)
	{
		try {
			muted = value;
			ChangeTracker.markChanged(1816866669);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.ap(" + ')');
		}
	}

	boolean hasSettingHashed(String key, int check)
	{
		try {
			int settingValue = getSettingValue(key, (byte) 114);
			return settings.containsKey(settingValue);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.bg(" + ')');
		}
	}

	public int getDialogVolumeCopy()
	{
		return -1288742847 * dialogVolume;
	}

	/**
	 * Sets muted and marks the change; toggleMute and toggleMuteNow both route through here.
	 */
	public static void setMutedOf(ClientPreferences prefs, boolean value, byte check) {
		if (prefs == null) {
			prefs.validateStateAuto(value, check);
		} else {
			try {
				prefs.muted = value;
				ChangeTracker.markChanged(377903249);
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "cm.as(" + ')');
			}
		}
	}

	/**
	 * Besides storing the value, this calls FrameState.update before marking the change.
	 */
	void setMusicVolumeAlt(int value, int check)
	{
		try {
			musicVolume = value * -573219739;
			FrameState.update(337742139);
			ChangeTracker.markChanged(-1491727168);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.bk(" + ')');
		}
	}

	int getSoundEffectVolumeChecked(int check)
	{
		try {
			return -1288742847 * soundEffectVolume;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.ax(" + ')');
		}
	}

	boolean isHiddenChecked(int check)
	{
		try {
			return hideUsername;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cm.bq(" + ')');
		}
	}

	void setUiScaleChecked(int value)
	{
		uiScale = value * -51038049;
	}
}
