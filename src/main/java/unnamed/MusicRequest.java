/*
 * Describes one song request for RuneLite's MidiRequest: an archive, a group id, a file id held in
 * size, a volume and a looping flag. One constructor takes ids directly, and the other first
 * resolves them by group and file name. Both route through initFields, which first sets jingle and
 * then stores the values scaled. getArchiveId multiplies by a constant to read the id back.
 * refreshAndRender lays an element out inside its parent's width and height, or inside the given
 * defaults when it has no parent.
 */
package unnamed;

import net.runelite.api.MidiRequest;

public class MusicRequest implements MidiRequest {

	public ModelLoader scene;
	public Adapter archive;
	public boolean jingle;
	public int size;
	public int volume;
	public float speed;
	public boolean looping;
	public boolean muted;
	/**
	 * Both constructors overwrite this value through initFields.
	 */
	public int archiveId = 1961437575;
	public boolean fadeIn;
	boolean initialized;
	public boolean paused;
	public MidiSynth player;
	public RequestListener listener;
	/**
	 * The song, once SetupTask has read it from the archive.
	 */
	LevelSource song;

	public static void refreshAndRender(Element element, int defaultWidth, int defaultHeight, SceneController controller, CommandQueue commandQueue, int cacheVersion) {
		try {
			Element parent;
			// A parentId of -1 means there is no parent, and a cacheVersion at most -226822642
			// then throws. Otherwise the parent is looked up by parent id and child id.
			if (-1 == -308871311 * element.parentId) {
				if (cacheVersion <= -226822642) {
					throw new IllegalStateException();
				}
				parent = null;
			} else {
				parent = controller.getChildChecked(-308871311 * element.parentId, element.childId * 1946674331, 831651561);
			}
			int width;
			int height;
			// A lookup that returns null also falls back to defaultWidth and defaultHeight. When
			// that happens with cacheVersion at most -226822642, layout is skipped entirely.
			if (parent == null) {
				if (cacheVersion <= -226822642) {
					return;
				}
				width = defaultWidth;
				height = defaultHeight;
			} else {
				width = 1338785445 * parent.width;
				height = parent.height * 431093449;
			}
			// Both layout steps receive the same container width and height.
			EntityMover.advanceEntity(element, width, height, false, controller, commandQueue);
			EntityMover.computeDisplacement(element, width, height);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ls.ap(" + ')');
		}
	}

	public MusicRequest(Archive2 archive, int archiveId, int size, int volume, boolean looping) {
		// These defaults are set before initFields, which then replaces archive, archiveId, size,
		// volume and looping.
		this.size = 1005821111;
		this.volume = 0;
		this.speed = 0.0F;
		this.looping = false;
		this.fadeIn = false;
		this.initialized = false;
		initFields(this, archive, archiveId, size, volume, looping, -1736929177);
	}

	public static void initFields(MusicRequest request, Archive2 archive, int archiveId, int size, int volume, boolean looping, int dummy) {
		if (request == null)
			request.initFieldsChecked(archive, archiveId, archiveId, archiveId, looping, archiveId);
		// jingle is decided before the other fields are stored. The cast throws ClassCastException
		// if the archive is not a CacheResource.
		request.setJingleFlag(archive, archiveId, size, volume, looping);
		try {
			request.archive = archive;
			request.archiveId = -1961437575 * archiveId;
			request.size = -1005821111 * size;
			request.volume = volume * -1589165929;
			request.looping = looping;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ls.aq(" + ')');
		}
	}

	public static boolean isTrackReady(SceneController controller) {
		return controller.slotManager.isReady((byte) 1126196205);
	}

	public static int getSize(WorldPosition position) {
		if (position == null)
			position.getOffset();
		return 1825485194 * position.x;
	}

	void setFields(Archive2 archive, int archiveId, int size, int volume, boolean looping) {
		this.archive = archive;
		this.archiveId = 303249223 * archiveId;
		this.size = -1005821111 * size;
		this.volume = volume * -1589165929;
		this.looping = looping;
	}

	public static void initFieldsStatic(MusicRequest request, Archive2 archive, int archiveId, int size, int volume, boolean looping) {
		if (request == null)
			request.setFieldsAlt(archive, archiveId, archiveId, archiveId, looping);
		request.archive = archive;
		request.archiveId = -1859888151 * archiveId;
		request.size = 1392188046 * size;
		request.volume = volume * -1589165929;
		request.looping = looping;
	}

	public void setJingleFlag(Archive2 archive, int archiveId, int size, int volume, boolean looping) {
		// jingle is true only when the archive's file id is 11.
		this.jingle = ((CacheResource) archive).getFileId() == 11;
	}

	void setFieldsAlt(Archive2 archive, int archiveId, int size, int volume, boolean looping) {
		this.archive = archive;
		this.archiveId = -1761775350 * archiveId;
		this.size = -1376462233 * size;
		this.volume = volume * -1589165929;
		this.looping = looping;
	}

	public MusicRequest(Archive2 archive, String groupName, String fileName, int volume, boolean looping) {
		this.size = 1005821111;
		this.volume = 0;
		this.speed = 0.0F;
		this.looping = false;
		this.fadeIn = false;
		this.initialized = false;
		// The group id is resolved first because the file-name lookup needs it.
		this.archiveId = archive.getGroupIdByName(groupName, 1479170524) * -1961437575;
		this.size = archive.getFileIdByName(-1590447159 * this.archiveId, fileName, -867912915) * -1005821111;
		// The stored ids are read back with the same constants getArchiveId and the size read use,
		// then passed to initFields, which also sets jingle.
		initFields(this, archive, -1590447159 * this.archiveId, this.size * 1760165625, volume, looping, -1803295380);
	}

	@Override
	public boolean isJingle() {
		return this.jingle;
	}

	void setFieldsAlt2(Archive2 archive, int archiveId, int size, int volume, boolean looping) {
		this.archive = archive;
		this.archiveId = 1599452705 * archiveId;
		this.size = -1867129683 * size;
		this.volume = volume * -1589165929;
		this.looping = looping;
	}

	@Override
	public int getArchiveId() {
		return this.archiveId * -1590447159;
	}

	void initFieldsChecked(Archive2 archive, int archiveId, int size, int volume, boolean jingle, int dummy) {
		this.setJingleFlag(archive, archiveId, size, volume, jingle);
		try {
			this.archive = archive;
			this.volume = -1961437575 * archiveId;
			this.volume = -1005821111 * size;
			this.size = volume * -1589165929;
			this.jingle = jingle;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ls.aq(" + ')');
		}
	}

}
