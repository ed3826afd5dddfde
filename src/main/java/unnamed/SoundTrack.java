/*
 * Holds one sound effect in one of two forms, chosen by the file id it was loaded with: id 0 is a
 * set of up to ten channels parsed from a Buffer4 and synthesized on demand, and id 1 is handed to
 * a SoundDecoder that parses and renders it. The load methods fetch the bytes from an Adapter,
 * check the id and length, and pass a positioned buffer to the constructor. Rendering an id 0
 * track mixes each channel's synthesized samples at its delay, clamps the sums to an 8-bit or
 * 16-bit range, and wraps them in a TileData with the loop bounds converted to sample indices. The
 * trim methods move every channel delay and the loop bounds earlier by a common multiple of 20.
 * Many methods repeat one of these bodies under another name.
 */
package unnamed;

public class SoundTrack {
	int fileId;
	/**
	 * Length of the leading int read from an id 1 file; data shorter than this is rejected before
	 * that read.
	 */
	static final int HEADER_LENGTH = 4;
	/**
	 * Loop bounds; rendering turns them into sample indices as rate * value / 1000, and the trim
	 * methods treat a loop as present only when startOffset < endOffset.
	 */
	int startOffset;
	int endOffset;
	/**
	 * Ten fixed slots; a null slot is an absent channel, and every loop below skips it.
	 */
	final ArchiveLoader[] channels = new ArchiveLoader[10];
	SoundDecoder reader;
	/**
	 * One static instance given to every SoundDecoder that the load methods create.
	 */
	static ErrorNotifier sharedBuffer = new ErrorNotifier();
	/**
	 * Samples per second: 22050 for channel files, or the decoder's rate for id 1.
	 */
	int rate;

	public TileData renderMono(boolean indexed8) {
		short[] pcmBysy = mixSamples(indexed8);
		// With rate 22050 and offsets read as unsigned shorts, the largest product is 22050 *
		// 65535 = 1445046750, which is within int range; an offset of 500 maps to sample 11025.
		return new TileData(rate, pcmBysy, rate * startOffset / 1000, rate * endOffset / 1000, false, indexed8);
	}

	/**
	 * Each of the ten slots starts with a byte. Zero means no channel, and that slot keeps
	 * whatever it already held. A nonzero byte belongs to the channel's own encoding, so the
	 * position steps back and ArchiveLoader.decode reads it again. The two loop bounds come after
	 * the last slot, so the slot count and order must match the data.
	 */
	void readFields(Buffer4 buf) {
		rate = 22050;

		for (int i = 0; i < 10; ++i) {
			int x = Buffer4.readUnsignedByte(buf, 1458974663);
			if (x != 0) {
				// step back over the peeked byte
				buf.pos -= 1044177923;
				channels[i] = new ArchiveLoader();
				channels[i].decode(buf);
			}
		}

		startOffset = Buffer4.readUnsignedShort(buf, 431102802);
		endOffset = Buffer4.readUnsignedShort(buf, 431102802);
	}

	/**
	 * Returns null when the adapter has no data, when an id 1 file is under four bytes, or when
	 * the id is neither 0 nor 1; the id also becomes fileId, so it picks the format the
	 * constructor parses.
	 */
	public static SoundTrack load(Adapter src, int category, int id) {
		SoundDecoder reader = new SoundDecoder(sharedBuffer);
		byte[] data = src.getFile(category, id, 409847397);
		if (data == null) {
			return null;
		} else {
			Buffer4 buffer = new Buffer4(data);
			if (id == 1) {
				if (data.length < 4) {
					return null;
				}

				// The decoder gets the whole array with the header length as its second argument;
				// pos is then set from the leading int plus the header length, scaled by the same
				// factor that readFields uses to step back one byte.
				int magic = buffer.readInt(-1714578798);
				reader.setData(data, HEADER_LENGTH, (byte) 110);
				buffer.pos = (magic + HEADER_LENGTH) * 1044177923;
			} else {
				if (id != 0) {
					return null;
				}

				buffer = new Buffer4(data);
			}

			return new SoundTrack(buffer, id, reader);
		}
	}

	public TileData renderSamples(boolean indexed8) {
		short[] pcmBysy = mixSamples(indexed8);
		return new TileData(rate, pcmBysy, rate * startOffset / 1000, rate * endOffset / 1000, false, indexed8);
	}

	/**
	 * Only fileId 0 and 1 are accepted, and any other value throws. For 1 the decoder parses the
	 * header first, and the rate and loop points are read from the decoder only after that.
	 */
	SoundTrack(Buffer4 buf, int fileId, SoundDecoder reader) {
		this.fileId = fileId;
		this.reader = reader;
		if (fileId == 0) {
			readFields(buf);
		} else {
			if (fileId != 1) {
				throw new RuntimeException("Invalid fileId for SFX");
			}

			SoundDecoder.decodeHeader(reader, buf, (short) -29695);
			rate = SoundDecoder.getSampleRate(reader, 1551422192);
			startOffset = reader.getLoopStart(843721518);
			endOffset = reader.getLoopEnd((byte) -52);
		}
	}

	/**
	 * Static form of mixSamples for the given track; passing true selects the 8-bit path.
	 */
	public static short[] mixTracks(SoundTrack track, boolean twoChannel) {
		if (track == null) {
			track.trimLeadingGap();
		}

		int mixLength = 0;

		int toSkip;
		for (toSkip = 0; toSkip < 10; ++toSkip) {
			// The mix length is the latest end, delay plus duration, over all present channels.
			// Example: delays 0 and 200 with durations 300 and 400 give 600, so at 22050 the array
			// holds 13230 samples.
			if (track.channels[toSkip] != null && track.channels[toSkip].duration + track.channels[toSkip].delay > mixLength) {
				mixLength = track.channels[toSkip].duration + track.channels[toSkip].delay;
			}
		}

		// No channels, or only channels of zero length, give an empty array.
		if (mixLength == 0) {
			return new short[0];
		} else {
			short[] mixed = new short[track.rate * mixLength / 1000];

			// For nonnegative values each channel fits: floor(delay*rate/1000) plus
			// floor(duration*rate/1000) never exceeds floor((delay+duration)*rate/1000), which is
			// the array length.
			for (toSkip = 0; toSkip < 10; ++toSkip) {
				if (track.channels[toSkip] != null) {
					int sampleCount = track.channels[toSkip].duration * track.rate / 1000;
					int samplePos = track.channels[toSkip].delay * track.rate / 1000;
					int[] input = track.channels[toSkip].synthesize(sampleCount, track.channels[toSkip].duration, track.rate);
					int i;
					if (twoChannel) {
						for (i = 0; i < sampleCount; ++i) {
							// The 8-bit path drops the low 8 bits of the channel sample, adds it
							// to the running sum and clamps to -128..127; for example, 100 plus
							// 32512 >> 8 = 127 gives 227, which is stored as 127.
							mixed[i + samplePos] = (short) (byte) Clamp.clamp(-128, 127, mixed[i + samplePos] + (input[i] >> 8),
							                                        (byte) -69);
						}
					} else {
						for (i = 0; i < sampleCount; ++i) {
							// The 16-bit path adds the full sample and clamps to the short range,
							// so 30000 plus 5000 is stored as 32767 and overlapping channels
							// saturate instead of wrapping.
							mixed[i + samplePos] = (short) Clamp.clamp(-32768, 32767, mixed[i + samplePos] + input[i],
							                                        (byte) -54);
						}
					}
				}
			}

			return mixed;
		}
	}

	/**
	 * Channel files are mixed here; decoder files are rendered by the SoundDecoder, which is not
	 * passed indexed8.
	 */
	public TileData renderOrFallback(boolean indexed8) {
		return fileId == 0 ? renderSamples(indexed8) : reader.render((short) 14873);
	}

	/**
	 * Finds the largest whole number of 20-unit steps that every present delay and, when a loop
	 * exists, startOffset can lose. It subtracts that from all delays and both loop bounds and
	 * returns the step count. Example: delays 45 and 130 with loop 70..200 give min(2, 6, 3) = 2,
	 * leaving delays 5 and 90 and loop 30..160, and 2 is returned. With no channels and no loop
	 * the sentinel stays, and nothing changes.
	 */
	public final int trimLeading() {
		int skip = 9999999;

		int i;
		for (i = 0; i < 10; ++i) {
			if (channels[i] != null && channels[i].delay / 20 < skip) {
				skip = channels[i].delay / 20;
			}
		}

		// endOffset moves by the same amount as startOffset but does not limit skip; because start
		// < end, the order is kept.
		if (startOffset < endOffset && startOffset / 20 < skip) {
			skip = startOffset / 20;
		}

		if (skip != 9999999 && skip != 0) {
			for (i = 0; i < 10; ++i) {
				if (channels[i] != null) {
					channels[i].delay -= skip * 20;
				}
			}

			if (startOffset < endOffset) {
				startOffset -= skip * 20;
				endOffset -= skip * 20;
			}

			return skip;
		} else {
			return 0;
		}
	}

	/**
	 * Same parse as readFields, applied to the given track.
	 */
	public static void readFieldsInto(SoundTrack track, Buffer4 buf) {
		if (track == null) {
			track.trimLeadingSilence();
		}

		track.rate = 22050;

		for (int i = 0; i < 10; ++i) {
			int x = Buffer4.readUnsignedByte(buf, 1458974663);
			if (x != 0) {
				buf.pos -= 1044177923;
				track.channels[i] = new ArchiveLoader();
				track.channels[i].decode(buf);
			}
		}

		track.startOffset = Buffer4.readUnsignedShort(buf, 431102802);
		track.endOffset = Buffer4.readUnsignedShort(buf, 431102802);
	}

	/**
	 * Static form of renderSamples for the given track.
	 */
	public static TileData renderOf(SoundTrack track, boolean indexed8) {
		if (track == null) {
			track.renderFallbackAltTwo();
		}

		short[] pcmBysy = track.mixSamples(indexed8);
		return new TileData(track.rate, pcmBysy, track.rate * track.startOffset / 1000,
		                    track.rate * track.endOffset / 1000, false, indexed8);
	}

	/**
	 * Mixes every present channel into one array at the track rate; mixSamplesWide and
	 * mixSamplesAlt repeat this and differ only in the last argument passed to Clamp.clamp.
	 */
	final short[] mixSamples(boolean indexed8) {
		int mixLength = 0;

		int toSkip;
		for (toSkip = 0; toSkip < 10; ++toSkip) {
			if (channels[toSkip] != null && channels[toSkip].duration + channels[toSkip].delay > mixLength) {
				mixLength = channels[toSkip].duration + channels[toSkip].delay;
			}
		}

		if (mixLength == 0) {
			return new short[0];
		} else {
			// Samples are placed by time: a channel with delay 100 at rate 22050 starts at index
			// 2205.
			short[] mixed = new short[rate * mixLength / 1000];

			for (toSkip = 0; toSkip < 10; ++toSkip) {
				if (channels[toSkip] != null) {
					int sampleCount = channels[toSkip].duration * rate / 1000;
					int samplePos = channels[toSkip].delay * rate / 1000;
					int[] input = channels[toSkip].synthesize(sampleCount, channels[toSkip].duration, rate);
					int i;
					if (indexed8) {
						for (i = 0; i < sampleCount; ++i) {
							mixed[i + samplePos] = (short) (byte) Clamp.clamp(-128, 127, mixed[i + samplePos] + (input[i] >> 8),
							                                        (byte) 9);
						}
					} else {
						for (i = 0; i < sampleCount; ++i) {
							mixed[i + samplePos] = (short) Clamp.clamp(-32768, 32767, mixed[i + samplePos] + input[i],
							                                        (byte) -42);
						}
					}
				}
			}

			return mixed;
		}
	}

	public TileData renderFallbackTrack(boolean indexed8) {
		return fileId == 0 ? renderSamples(indexed8) : reader.render((short) 4828);
	}

	final short[] mixSamplesWide(boolean indexed8) {
		int mixLength = 0;

		int toSkip;
		for (toSkip = 0; toSkip < 10; ++toSkip) {
			if (channels[toSkip] != null && channels[toSkip].duration + channels[toSkip].delay > mixLength) {
				mixLength = channels[toSkip].duration + channels[toSkip].delay;
			}
		}

		if (mixLength == 0) {
			return new short[0];
		} else {
			short[] mixed = new short[rate * mixLength / 1000];

			for (toSkip = 0; toSkip < 10; ++toSkip) {
				if (channels[toSkip] != null) {
					int sampleCount = channels[toSkip].duration * rate / 1000;
					int samplePos = channels[toSkip].delay * rate / 1000;
					int[] input = channels[toSkip].synthesize(sampleCount, channels[toSkip].duration, rate);
					int i;
					if (indexed8) {
						for (i = 0; i < sampleCount; ++i) {
							mixed[i + samplePos] = (short) (byte) Clamp.clamp(-128, 127, mixed[i + samplePos] + (input[i] >> 8),
							                                        (byte) 24);
						}
					} else {
						for (i = 0; i < sampleCount; ++i) {
							mixed[i + samplePos] = (short) Clamp.clamp(-32768, 32767, mixed[i + samplePos] + input[i],
							                                        (byte) -5);
						}
					}
				}
			}

			return mixed;
		}
	}

	/**
	 * Same parse as readFields; readFieldsCopy and readFieldsLegacy repeat it.
	 */
	void readFieldsAlt(Buffer4 buf) {
		rate = 22050;

		for (int i = 0; i < 10; ++i) {
			int x = Buffer4.readUnsignedByte(buf, 1458974663);
			if (x != 0) {
				buf.pos -= 1044177923;
				channels[i] = new ArchiveLoader();
				channels[i].decode(buf);
			}
		}

		startOffset = Buffer4.readUnsignedShort(buf, 431102802);
		endOffset = Buffer4.readUnsignedShort(buf, 431102802);
	}

	void readFieldsCopy(Buffer4 buf) {
		rate = 22050;

		for (int i = 0; i < 10; ++i) {
			int x = Buffer4.readUnsignedByte(buf, 1458974663);
			if (x != 0) {
				buf.pos -= 1044177923;
				channels[i] = new ArchiveLoader();
				channels[i].decode(buf);
			}
		}

		startOffset = Buffer4.readUnsignedShort(buf, 431102802);
		endOffset = Buffer4.readUnsignedShort(buf, 431102802);
	}

	/**
	 * Both no-argument forms go through renderMain, which mixes channel files on the 16-bit path.
	 */
	public TileData renderDefault() {
		return renderMain();
	}

	public TileData renderNoArgs() {
		return renderMain();
	}

	/**
	 * Same checks and positioning as load; only the arguments passed to readInt and setData
	 * differ.
	 */
	public static SoundTrack loadFromBytes(Adapter src, int category, int id) {
		SoundDecoder reader = new SoundDecoder(sharedBuffer);
		byte[] data = src.getFile(category, id, 409847397);
		if (data == null) {
			return null;
		} else {
			Buffer4 buffer = new Buffer4(data);
			if (id == 1) {
				if (data.length < 4) {
					return null;
				}

				int magic = buffer.readInt(-1000768863);
				reader.setData(data, 4, (byte) 26);
				buffer.pos = (magic + 4) * 1044177923;
			} else {
				if (id != 0) {
					return null;
				}

				buffer = new Buffer4(data);
			}

			return new SoundTrack(buffer, id, reader);
		}
	}

	public static SoundTrack loadFromStream(Adapter src, int category, int id) {
		SoundDecoder reader = new SoundDecoder(sharedBuffer);
		byte[] data = src.getFile(category, id, 409847397);
		if (data == null) {
			return null;
		} else {
			Buffer4 buffer = new Buffer4(data);
			if (id == 1) {
				if (data.length < 4) {
					return null;
				}

				int magic = buffer.readInt(-1280341376);
				reader.setData(data, 4, (byte) 78);
				buffer.pos = (magic + 4) * 1044177923;
			} else {
				if (id != 0) {
					return null;
				}

				buffer = new Buffer4(data);
			}

			return new SoundTrack(buffer, id, reader);
		}
	}

	/**
	 * Channel files always use the 16-bit path here, as they do in renderFallback,
	 * renderFallbackAltTwo and renderMain.
	 */
	public TileData renderFallbackAlt() {
		return fileId == 0 ? renderSamples(false) : reader.render((short) 17894);
	}

	/**
	 * Same result as renderSamples, renderMono and renderWithLoop: mix the channels, then convert
	 * the loop bounds to sample indices.
	 */
	public TileData renderScaled(boolean indexed8) {
		short[] pcmBysy = mixSamples(indexed8);
		return new TileData(rate, pcmBysy, rate * startOffset / 1000, rate * endOffset / 1000, false,
		                    indexed8);
	}

	final short[] mixSamplesAlt(boolean indexed8) {
		int mixLength = 0;

		int toSkip;
		for (toSkip = 0; toSkip < 10; ++toSkip) {
			if (channels[toSkip] != null && channels[toSkip].duration + channels[toSkip].delay > mixLength) {
				mixLength = channels[toSkip].duration + channels[toSkip].delay;
			}
		}

		if (mixLength == 0) {
			return new short[0];
		} else {
			short[] mixed = new short[rate * mixLength / 1000];

			for (toSkip = 0; toSkip < 10; ++toSkip) {
				if (channels[toSkip] != null) {
					int sampleCount = channels[toSkip].duration * rate / 1000;
					int samplePos = channels[toSkip].delay * rate / 1000;
					int[] input = channels[toSkip].synthesize(sampleCount, channels[toSkip].duration, rate);
					int i;
					if (indexed8) {
						for (i = 0; i < sampleCount; ++i) {
							mixed[i + samplePos] = (short) (byte) Clamp.clamp(-128, 127, mixed[i + samplePos] + (input[i] >> 8),
							                                        (byte) 14);
						}
					} else {
						for (i = 0; i < sampleCount; ++i) {
							mixed[i + samplePos] = (short) Clamp.clamp(-32768, 32767, mixed[i + samplePos] + input[i],
							                                        (byte) -62);
						}
					}
				}
			}

			return mixed;
		}
	}

	/**
	 * Static form of trimLeading for the given track.
	 */
	public static int trimLeadingStatic(SoundTrack track) {
		if (track == null) {
			track.renderDefault();
		}

		int skip = 9999999;

		int i;
		for (i = 0; i < 10; ++i) {
			if (track.channels[i] != null && track.channels[i].delay / 20 < skip) {
				skip = track.channels[i].delay / 20;
			}
		}

		if (track.startOffset < track.endOffset && track.startOffset / 20 < skip) {
			skip = track.startOffset / 20;
		}

		if (skip != 9999999 && skip != 0) {
			for (i = 0; i < 10; ++i) {
				if (track.channels[i] != null) {
					track.channels[i].delay -= skip * 20;
				}
			}

			if (track.startOffset < track.endOffset) {
				track.startOffset -= skip * 20;
				track.endOffset -= skip * 20;
			}

			return skip;
		} else {
			return 0;
		}
	}

	public TileData renderFallback() {
		return fileId == 0 ? renderSamples(false) : reader.render((short) -7422);
	}

	public TileData renderFallbackAltTwo() {
		return fileId == 0 ? renderSamples(false) : reader.render((short) -15337);
	}

	public TileData renderMain() {
		return fileId == 0 ? renderSamples(false) : reader.render((short) 24581);
	}

	/**
	 * Same trimming as trimLeading; trimLeadingCheck and trimLeadingGap repeat it.
	 */
	public final int trimLeadingSilence() {
		int skip = 9999999;

		int i;
		for (i = 0; i < 10; ++i) {
			if (channels[i] != null && channels[i].delay / 20 < skip) {
				skip = channels[i].delay / 20;
			}
		}

		if (startOffset < endOffset && startOffset / 20 < skip) {
			skip = startOffset / 20;
		}

		if (skip != 9999999 && skip != 0) {
			for (i = 0; i < 10; ++i) {
				if (channels[i] != null) {
					channels[i].delay -= skip * 20;
				}
			}

			if (startOffset < endOffset) {
				startOffset -= skip * 20;
				endOffset -= skip * 20;
			}

			return skip;
		} else {
			return 0;
		}
	}

	/**
	 * Dispatches by fileId in the same way as renderOrFallback.
	 */
	public TileData renderChecked(boolean indexed8) {
		return fileId == 0 ? renderSamples(indexed8) : reader.render((short) 13290);
	}

	void readFieldsLegacy(Buffer4 buf) {
		rate = 22050;

		for (int i = 0; i < 10; ++i) {
			int x = Buffer4.readUnsignedByte(buf, 1458974663);
			if (x != 0) {
				buf.pos -= 1044177923;
				channels[i] = new ArchiveLoader();
				channels[i].decode(buf);
			}
		}

		startOffset = Buffer4.readUnsignedShort(buf, 431102802);
		endOffset = Buffer4.readUnsignedShort(buf, 431102802);
	}

	public TileData renderAlt(boolean indexed8) {
		return fileId == 0 ? renderSamples(indexed8) : reader.render((short) -9711);
	}

	public final int trimLeadingCheck() {
		int skip = 9999999;

		int i;
		for (i = 0; i < 10; ++i) {
			if (channels[i] != null && channels[i].delay / 20 < skip) {
				skip = channels[i].delay / 20;
			}
		}

		if (startOffset < endOffset && startOffset / 20 < skip) {
			skip = startOffset / 20;
		}

		if (skip != 9999999 && skip != 0) {
			for (i = 0; i < 10; ++i) {
				if (channels[i] != null) {
					channels[i].delay -= skip * 20;
				}
			}

			if (startOffset < endOffset) {
				startOffset -= skip * 20;
				endOffset -= skip * 20;
			}

			return skip;
		} else {
			return 0;
		}
	}

	public TileData renderWithLoop(boolean indexed8) {
		short[] pcmBysy = mixSamples(indexed8);
		return new TileData(rate, pcmBysy, rate * startOffset / 1000, rate * endOffset / 1000, false, indexed8);
	}

	public final int trimLeadingGap() {
		int skip = 9999999;

		int i;
		for (i = 0; i < 10; ++i) {
			if (channels[i] != null && channels[i].delay / 20 < skip) {
				skip = channels[i].delay / 20;
			}
		}

		if (startOffset < endOffset && startOffset / 20 < skip) {
			skip = startOffset / 20;
		}

		if (skip != 9999999 && skip != 0) {
			for (i = 0; i < 10; ++i) {
				if (channels[i] != null) {
					channels[i].delay -= skip * 20;
				}
			}

			if (startOffset < endOffset) {
				startOffset -= skip * 20;
				endOffset -= skip * 20;
			}

			return skip;
		} else {
			return 0;
		}
	}
}
