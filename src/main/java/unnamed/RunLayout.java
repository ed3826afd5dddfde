/*
 * Defines animation sequences that are read from file group 12 of the config archive, kept in a
 * 64-entry LRU cache, and applied to Model2 copies frame by frame. A sequence is built by get,
 * load, fetch or lookup. Each of these creates an empty instance, feeds the file bytes to an
 * opcode loop that calls decodeOpcode until a 0 opcode, then runs postDecode to fill the derived
 * fields. Frames come either from frame groups, addressed by ids that pack a group id above a
 * 16-bit frame index, or from a Maya entry chosen by mayaId and loaded through the shared
 * modelCache. The apply methods copy the model and set its opaque flag from frame transparency,
 * and may rotate around the frame, tween toward the next frame for encoded negative positions, or
 * layer two sequences through the stepTable and skipTable masks. Amount formatting, target
 * selection and menu permission checks also live here as unrelated statics.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.runelite.api.Animation;
import net.runelite.api.Model;

/**
 * Implements the imported Animation interface on top of AnimableBase. The overridden methods
 * (getDuration, getNumFrames, getFrameLengths, getRestartMode, setRestartMode, isMayaAnim,
 * getFrameStep, getId) answer from the decoded fields, so they give meaningful results only after
 * a loader has decoded and post-processed the instance.
 */
public class RunLayout extends AnimableBase implements Animation {
   public static final int TYPE_ZERO = 0;
   public static final int TYPE_TWO = 2;
   static final int TYPE_FOUR = 4;
   /**
    * Decoded sequences keyed by sequence id, bounded at 64 entries. get, load, fetch and lookup
    * check it first and store every instance they build, including one built when the archive had
    * no data for that id.
    */
   static LruCache frameCache = new LruCache(64);
   static final int TYPE_ONE = 1;
   /**
    * Per-frame lengths from opcode 1, one per entry of frameIds. The tween appliers pass
    * frameLengths[current] with the progress value, and postDecode sums every entry into
    * totalLength.
    */
   public int[] frameLengths;
   static final int TYPE_THREE = 3;
   static final int TYPE_NINE = 9;
   /**
    * Key of the Maya entry, kept in scaled form: every read multiplies by -472166691 before use,
    * and isMaya treats a non-negative result as a Maya sequence. Opcode 13 is the only decoder
    * branch that sets it from data; otherwise it keeps the constructor value.
    */
   public int mayaId;
   public int cycleA;
   public int delayB;
   /**
    * Sequence ids, compared against the id field, for which tweening past the last frame gets no
    * next frame at all, instead of stepping back by frameStep or wrapping to frame 0.
    */
   public static final Set LOOP_IDS;
   /**
    * Frame groups keyed by group id, bounded at 100 entries and filled by getFrameGroup and its
    * same-bodied siblings. LruCache.put takes the value first and the key second here.
    */
   static LruCache frameGroups;
   int groupB;
   public boolean flagB;
   /**
    * 256 flags from opcode 17, all false except the byte indices listed in the stream. Layered
    * Maya playback passes it as the mask, and postDecode treats its presence like stepTable's when
    * resolving cycleB and cycleC.
    */
   boolean[] skipTable;
   public int restartMode;
   int groupA;
   public int flagsInt;
   public int blendA;
   static final int TYPE_TWENTY_FIVE = 25;
   public int cycleB;
   /**
    * When true, layering two frame-group sequences takes the blendFrames shortcut instead of the
    * masked path in applyLayered and its siblings; the static block starts it at false.
    */
   static boolean useNewRender;
   /**
    * Opcode 14 events grouped by frame key: each key maps to an ArrayList of events in stream
    * order. It stays null for sequences without opcode 14, so readers must check for null first.
    */
   public Map labelMap;
   /**
    * Packed overlay frame ids from opcode 12, indexed by the same position as frameIds. The
    * overlay appliers ignore positions past its end and entries whose low half is 65535.
    */
   int[] secondaryIds;
   /**
    * Maya entries keyed by the unscaled mayaId, bounded at 100 entries. An entry is stored as soon
    * as MayaFactory returns it, whether or not it has finished loading, so later lookups recheck
    * the same object.
    */
   public static LruCache modelCache;
   public int cycleC;
   /**
    * Sum of all frameLengths in the scaled form postDecode accumulates. It is left at its default
    * when opcode 1 never appeared, because postDecode skips the sum when frameLengths is null.
    */
   public int totalLength;
   public int delayA;
   /**
    * Packed frame ids from opcode 1: the high 16 bits select a frame group and the low 16 bits the
    * frame inside it. For high half 3 and low half 5 the value is (3<<16)+5 = 196613; shifting
    * right by 16 and masking with 0xffff give 3 and 5 back.
    */
   public int[] frameIds;
   /**
    * Opcode 3 mask: count bytes followed by one extra slot holding 9999999, so its length is
    * count+1. It is passed to applyMaskedFrame and applyBlendedFrames. When it is absent, layering
    * applies only this sequence's frame.
    */
   int[] stepTable;
   public int frameStep;
   public boolean flagA;
   /**
    * Returned by getId and matched against LOOP_IDS. It starts at -1, and the loaders in this
    * class record the archive id in rawId rather than here.
    */
   public int id = -1;
   /**
    * Archive id in scaled form, written by the loaders before decoding. getSequenceId, getConfigId
    * and getArchiveId all read it back with the same multiplier, 1001022499.
    */
   int rawId;
   static final int TYPE_SEVEN = 7;
   static final int TYPE_FIFTEEN = 15;
   static final int TYPE_TWENTY_ONE = 21;

   static {
      // The frame-group cache and the Maya cache share the same 100-entry bound, while frameCache
      // holds 64 sequences. All three are emptied together by clearCaches.
      frameGroups = new LruCache(100);
      modelCache = new LruCache(100);
      useNewRender = false;
      LOOP_IDS = ImmutableSet.of(Integer.valueOf(472), Integer.valueOf(1729));
   }

   /**
    * Applies a frame plus an optional overlay frame at the same position. Frame-group sequences
    * resolve the primary id and the matching secondaryIds entry and stack both on one copy. Maya
    * sequences fall through to applySequenceFrame, so an overlay table is never used for them.
    */
   public static Model2 applyOverlayFrame(RunLayout sequence, Model2 model, int frame) {
      if (sequence == null) {
         return sequence.applySpotFrame(model, frame, frame);
      }
      if (!sequence.isMaya((byte)-46)) {
         // The frame must be a plain position: unlike applySequenceFrame, this path does not
         // decode the negative tween form, so frame indexes frameIds directly.
         int packed = sequence.frameIds[frame];
         FrameGroup group = FrameGroupLoader.load(packed >> 16, -49192826);
         int frameIndex = packed & 0xffff;
         if (null == group) {
            // A frame group that cannot be loaded yet yields an untransformed copy flagged opaque,
            // so the caller still gets a model to draw.
            return model.copyForSequence(true);
         }
         FrameGroup overlayGroup = null;
         int overlayFrame = 0;
         // The overlay is optional per position: a missing table, or one shorter than frame+1
         // entries, leaves overlayGroup null and only the primary frame is applied.
         if (null != sequence.secondaryIds && frame < sequence.secondaryIds.length) {
            int overlayPacked = sequence.secondaryIds[frame];
            overlayGroup = FrameGroupLoader.load(overlayPacked >> 16, 1781242612);
            overlayFrame = overlayPacked & 0xffff;
         }
         // A low half of 65535 marks a position that has no overlay frame even though the table
         // covers it.
         if (overlayGroup != null && overlayFrame != 65535) {
            // The copy is opaque only if neither frame is transparent. The primary frame is
            // applied first and the overlay second, so the overlay's transforms act on the already
            // animated model.
            Model2 result = model.copyForSequence(!FrameGroup.isTransparentFrame(group, frameIndex, -2082162987) & !FrameGroup.isTransparentFrame(overlayGroup, overlayFrame, -1662762673));
            result.applyFrame(group, frameIndex);
            result.applyFrame(overlayGroup, overlayFrame);
            return result;
         }
         // Without a usable overlay, the opaque flag depends on the primary frame alone.
         Model2 result = model.copyForSequence(!FrameGroup.isTransparentFrame(group, frameIndex, -1912998211));
         result.applyFrame(group, frameIndex);
         return result;
      }
      return applySequenceFrame(sequence, model, frame, 1933623826);
   }

   /**
    * Drops sequences, frame groups and Maya entries at once. The next request for any of them goes
    * back to the archives and, for sequences, decodes and post-processes again.
    */
   public static void clearCaches() {
      frameCache.clear();
      frameGroups.clear();
      modelCache.clear();
   }

   /**
    * Frame-group sequences report the length of frameLengths, Maya sequences the opcode 15
    * difference, and a sequence without opcode 1 reports 1. An opcode 1 with count 0 leaves an
    * empty, non-null array, so the result is then 0 rather than 1.
    */
   @Override
   public int getDuration() {
      if (this.isMayaAnim()) {
         return this.getMayaDuration();
      }
      if (this.frameLengths != null) {
         return this.frameLengths.length;
      }
      return 1;
   }

   /**
    * Reads opcode bytes until a 0 opcode, handing each non-zero opcode and its payload to
    * decodeOpcode. The guard must be below -391568251, or reaching the terminator throws
    * IllegalStateException; every loader in this class passes a value below that limit. Any
    * runtime failure inside is rethrown through ErrorWrapper.wrap with a fixed tag for this
    * method.
    */
   void decode(Buffer4 buffer, int guard) {
      try {
         while(true) {
            int opcode = Buffer4.readUnsignedByte(buffer, 1458974663);
            if (opcode == 0) {
               if (guard >= -391568251) {
                  throw new IllegalStateException();
               }

               return;
            }

            // The fixed argument 109612268 stays below decodeOpcode's limit of 364248305, so none
            // of its early returns or throws fire from this loop.
            this.decodeOpcode(buffer, opcode, 109612268);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.aj(" + ')');
      }
   }

   /**
    * Decodes one opcode's payload into the matching fields. guard must be below 364248305, or a
    * branch returns or throws IllegalStateException before reading anything. Opcode 18 and every
    * opcode above 19 match no branch and consume no bytes, so the byte after such an opcode is
    * read as the next opcode.
    */
   void decodeOpcode(Buffer4 buffer, int opcode, int guard) {
      try {
         if (opcode == 1) {
            if (guard >= 364248305) {
               return;
            }
            // Opcode 1 lays out three runs of count shorts in order: the frame lengths, then the
            // low halves of the frame ids, then their high halves. count is an unsigned short, so
            // at most 65535 frames.
            int count = Buffer4.readUnsignedShort(buffer, 431102802);
            // A count of 0 creates empty, non-null arrays. getDuration and getNumFrames then
            // return 0, not 1, and any frame lookup by position fails.
            this.frameLengths = new int[count];
            for (int index = 0; index < count; index++) {
               if (guard >= 364248305) {
                  throw new IllegalStateException();
               }
               this.frameLengths[index] = Buffer4.readUnsignedShort(buffer, 431102802);
            }
            this.frameIds = new int[count];
            for (int index = 0; index < count; index++) {
               if (guard >= 364248305) {
                  throw new IllegalStateException();
               }
               this.frameIds[index] = Buffer4.readUnsignedShort(buffer, 431102802);
            }
            for (int index = 0; index < count; index++) {
               if (guard >= 364248305) {
                  return;
               }
               // Each high half is shifted into bits 16 to 31 and added to the low half stored by
               // the previous loop. With low 5 and high 3 the entry becomes 196613.
               this.frameIds[index] = (Buffer4.readUnsignedShort(buffer, 431102802) << 16) + this.frameIds[index];
            }
         } else if (opcode == 2) {
            if (guard >= 364248305) {
               throw new IllegalStateException();
            }
            // Every scalar field is stored multiplied by a fixed constant. getFrameStep reads this
            // one back with 1177223175, and the tween code uses that same product to decide how
            // far to step back.
            this.frameStep = Buffer4.readUnsignedShort(buffer, 431102802) * -1514115657;
         } else if (3 == opcode) {
            if (guard >= 364248305) {
               return;
            }
            int count = Buffer4.readUnsignedByte(buffer, 1458974663);
            // The table gets one slot more than the bytes read. With count 2 and bytes 4 and 9 it
            // becomes {4, 9, 9999999}; with count 0 it is the single entry {9999999}.
            this.stepTable = new int[count + 1];
            for (int index = 0; index < count; index++) {
               this.stepTable[index] = Buffer4.readUnsignedByte(buffer, 1458974663);
            }
            this.stepTable[count] = 9999999;
         } else if (4 == opcode) {
            if (guard >= 364248305) {
               throw new IllegalStateException();
            }
            // Opcode 4 carries no payload and only sets flagA.
            this.flagA = true;
         } else if (opcode == 5) {
            if (guard >= 364248305) {
               return;
            }
            this.delayB = Buffer4.readUnsignedByte(buffer, 1458974663) * 556031113;
         } else if (opcode == 6) {
            if (guard >= 364248305) {
               return;
            }
            // delayA here and cycleA from opcode 7 feed the alpha checks: if either reads back
            // positive, needsAlpha and its siblings return true for every frame.
            this.delayA = Buffer4.readUnsignedShort(buffer, 431102802) * -1212700655;
         } else if (7 == opcode) {
            if (guard >= 364248305) {
               throw new IllegalStateException();
            }
            this.cycleA = Buffer4.readUnsignedShort(buffer, 431102802) * 716697503;
         } else if (8 == opcode) {
            if (guard >= 364248305) {
               throw new IllegalStateException();
            }
            this.blendA = Buffer4.readUnsignedByte(buffer, 1458974663) * 144207011;
         } else if (opcode == 9) {
            if (guard >= 364248305) {
               throw new IllegalStateException();
            }
            // cycleB here and cycleC from opcode 10 are replaced by postDecode only when they
            // still read back as -1 after decoding.
            this.cycleB = Buffer4.readUnsignedByte(buffer, 1458974663) * -278508945;
         } else if (opcode == 10) {
            this.cycleC = Buffer4.readUnsignedByte(buffer, 1458974663) * 429469833;
         } else if (11 == opcode) {
            if (guard >= 364248305) {
               throw new IllegalStateException();
            }
            // restartMode uses the same multiplier as setRestartMode, and getRestartMode reads it
            // back.
            this.restartMode = Buffer4.readUnsignedByte(buffer, 1458974663) * 770648361;
         } else if (12 == opcode) {
            // Opcode 12 takes an unsigned byte count, unlike opcode 1's short, so at most 255
            // overlay entries. It then uses the same low-halves-then-high-halves layout.
            int count = Buffer4.readUnsignedByte(buffer, 1458974663);
            this.secondaryIds = new int[count];
            for (int index = 0; index < count; index++) {
               if (guard >= 364248305) {
                  throw new IllegalStateException();
               }
               this.secondaryIds[index] = Buffer4.readUnsignedShort(buffer, 431102802);
            }
            for (int index = 0; index < count; index++) {
               if (guard >= 364248305) {
                  throw new IllegalStateException();
               }
               this.secondaryIds[index] = (Buffer4.readUnsignedShort(buffer, 431102802) << 16) + this.secondaryIds[index];
            }
         } else if (13 == opcode) {
            if (guard >= 364248305) {
               return;
            }
            // Opcode 13 reads a four-byte int as the Maya key. After this, isMaya decides between
            // the Maya and frame-group branches of every apply method.
            this.mayaId = buffer.readInt(-860344627) * 139524469;
         } else if (14 == opcode) {
            // The map is created on the first opcode 14, so a sequence without it keeps labelMap
            // null. A second opcode 14 adds to the same map.
            int count = Buffer4.readUnsignedShort(buffer, 431102802);
            if (this.labelMap == null) {
               if (guard >= 364248305) {
                  throw new IllegalStateException();
               }
               this.labelMap = new HashMap();
            }
            for (int index = 0; index < count; index++) {
               if (guard >= 364248305) {
                  throw new IllegalStateException();
               }
               int frameKey = Buffer4.readUnsignedShort(buffer, 431102802);
               // A null event is skipped without touching the map. Repeated frame keys append to
               // the same list, in stream order.
               FrameEvent event = FrameEventReader.read(buffer, -2133413873);
               if (null == event) {
                  if (guard >= 364248305) {
                     return;
                  }
               } else {
                  if (!this.labelMap.containsKey(frameKey)) {
                     if (guard >= 364248305) {
                        return;
                     }
                     this.labelMap.put(frameKey, new ArrayList());
                  }
                  ((ArrayList)this.labelMap.get(frameKey)).add(event);
               }
            }
         } else if (15 == opcode) {
            if (guard >= 364248305) {
               throw new IllegalStateException();
            }
            // Opcode 15 holds two shorts. getMayaLength and getMayaFrameCount combine them as
            // groupB's term minus groupA's term, which is what Maya sequences report as their
            // duration.
            this.groupA = Buffer4.readUnsignedShort(buffer, 431102802) * -475881171;
            this.groupB = Buffer4.readUnsignedShort(buffer, 431102802) * -2126979157;
         } else if (opcode == 16) {
            if (guard >= 364248305) {
               return;
            }
            // Opcode 16 reads a signed byte through readByte, unlike the unsigned reads used for
            // the other one-byte fields.
            this.flagsInt = buffer.readByte(-1305952420) * -1549333229;
         } else if (17 == opcode) {
            if (guard >= 364248305) {
               return;
            }
            // A fresh 256-slot table replaces any earlier one, so only the last opcode 17 in a
            // stream counts.
            this.skipTable = new boolean[256];
            for (int index = 0; index < this.skipTable.length; index++) {
               if (guard >= 364248305) {
                  throw new IllegalStateException();
               }
               this.skipTable[index] = false;
            }
            int count = Buffer4.readUnsignedByte(buffer, 1458974663);
            for (int index = 0; index < count; index++) {
               if (guard >= 364248305) {
                  throw new IllegalStateException();
               }
               // Each listed index is an unsigned byte from 0 to 255, so it always fits the 256
               // slots. A duplicate index simply sets the same flag again.
               this.skipTable[Buffer4.readUnsignedByte(buffer, 1458974663)] = true;
            }
         } else if (opcode == 19) {
            if (guard >= 364248305) {
               throw new IllegalStateException();
            }
            // Opcode 19 carries no payload; isFrozen reports the flag.
            this.flagB = true;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.ap(" + ')');
      }
   }

   /**
    * Returns the cached frame group for groupId, or builds one from the frame and base archives
    * and caches it. A null build result is not cached, so the next call tries the archives again.
    */
   static FrameGroup getFrameGroup(int groupId) {
      FrameGroup cached = (FrameGroup)frameGroups.get(groupId);
      if (cached != null) {
         return cached;
      }
      FrameGroup created = FrameGroupFactory.create(FrameArchive.archive, BaseArchive.archive, groupId, (byte)1);
      if (created != null) {
         frameGroups.put(created, groupId);
      }
      return created;
   }

   /**
    * Forwards to applyWithContext with the default render context, using the third argument as the
    * orientation; the variant argument is not read.
    */
   Model2 applyInDefaultContext(Model2 model, int frame, int orientation, int variant) {
      return this.applyWithContext(RenderContext.defaultContext, model, frame, orientation);
   }

   @Override
   public int getId() {
      return this.id;
   }

   /**
    * Reads a fixed six-byte record whenever buffer is non-null: a short id and four unsigned
    * bytes. It returns an event only when the id and the loop count are both at least 1. A record
    * that fails the test still has all six bytes consumed, so the stream stays aligned.
    */
   static FrameEvent readFrameEvent(Buffer4 buffer) {
      if (buffer != null) {
         int eventId = Buffer4.readUnsignedShort(buffer, 431102802);
         int flags = Buffer4.readUnsignedByte(buffer, 1458974663);
         int loops = Buffer4.readUnsignedByte(buffer, 1458974663);
         int delay = Buffer4.readUnsignedByte(buffer, 1458974663);
         int radius = Buffer4.readUnsignedByte(buffer, 1458974663);
         if (eventId >= 1 && (loops >= 1 && delay >= 0 && radius >= 0)) {
            return new FrameEvent(eventId, flags, loops, delay, radius);
         }
      }
      return null;
   }

   static FrameGroup loadFrameGroup(int groupId) {
      FrameGroup cached = (FrameGroup)frameGroups.get(groupId);
      if (cached != null) {
         return cached;
      }
      FrameGroup created = FrameGroupFactory.create(FrameArchive.archive, BaseArchive.archive, groupId, (byte)1);
      if (created != null) {
         frameGroups.put(created, groupId);
      }
      return created;
   }

   /**
    * Maya sequences take their length from the opcode 15 pair rather than from an array.
    */
   public int getMayaDuration() {
      return this.getMayaLength(1428936629);
   }

   /**
    * Blends this sequence's frame with other's frame through this sequence's stepTable. If this
    * frame's group is missing, other's frame is applied alone. If other's group is missing, this
    * frame is applied alone. Otherwise both go to applyBlendedFrames. Both frame arguments are
    * plain positions. guard must be below 1 or IllegalStateException is thrown; callers in this
    * class pass negative bytes.
    */
   Model2 blendFrames(Model2 model, int frame, RunLayout other, int otherFrame, byte guard) {
      try {
         int packed = this.frameIds[frame];
         FrameGroup group = FrameGroupLoader.load(packed >> 16, 1931649369);
         int frameIndex = packed & 0xffff;
         if (group == null) {
            // The fallback keeps the other sequence's animation visible while this sequence's
            // group is still unavailable.
            return applySequenceFrame(other, model, otherFrame, 1933623826);
         }
         int otherPacked = other.frameIds[otherFrame];
         FrameGroup otherGroup = FrameGroupLoader.load(otherPacked >> 16, 1746157819);
         int otherFrameIndex = otherPacked & 0xffff;
         if (null == otherGroup) {
            if (guard >= 1) {
               throw new IllegalStateException();
            }
            boolean opaque;
            if (!FrameGroup.isTransparentFrame(group, frameIndex, -1897397451)) {
               if (guard >= 1) {
                  throw new IllegalStateException();
               }
               opaque = true;
            } else {
               opaque = false;
            }
            // This frame alone: opaque unless it is marked transparent.
            Model2 result = model.copyForSequence(opaque);
            result.applyFrame(group, frameIndex);
            return result;
         }
         boolean opaque = !FrameGroup.isTransparentFrame(group, frameIndex, -1995819007);
         boolean otherOpaque;
         if (!FrameGroup.isTransparentFrame(otherGroup, otherFrameIndex, -1861494243)) {
            if (guard >= 1) {
               throw new IllegalStateException();
            }
            otherOpaque = true;
         } else {
            otherOpaque = false;
         }
         // The copy counts as opaque only when both frames are opaque.
         Model2 result = model.copyForSequence(opaque & otherOpaque);
         result.applyBlendedFrames(group, frameIndex, otherGroup, otherFrameIndex, this.stepTable);
         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.as(" + ')');
      }
   }

   /**
    * Applies a frame to a spot-style copy. A negative frame on a frame-group sequence is a tween
    * request and is handled first. Other negative values lose the encoding and become a plain
    * index. Maya sequences resolve their entry through modelCache. The third argument is not read.
    */
   Model2 applySpotFrame(Model2 base, int frame, int guard) {
      if (frame < 0 && !this.isMayaAnim()) {
         // XOR with Integer.MIN_VALUE clears the sign bit that marks a tween position. Bits 16 to
         // 29 then give the progress and bits 0 to 15 the current frame. For frame = MIN_VALUE |
         // (100<<16) | 7, tween is (100<<16)|7, the progress is 100 and current is 7.
         int tween = frame ^ Integer.MIN_VALUE;
         int progress = tween >> 16 & 0x3fff;
         int current = tween & 0xffff;
         int next = current + 1;
         // Past the last frame this variant sets no tween target: next becomes -1, nextGroup stays
         // null and nextFrameIndex stays -1, whatever frameStep or LOOP_IDS say.
         if (next >= this.frameIds.length) {
            next = -1;
         }
         int packed = this.frameIds[current];
         // Tween lookups here use FrameGroupCache.instance, not FrameGroupLoader, so a group
         // loaded only through one of them may be missing in the other.
         FrameGroup group = FrameGroupCache.instance.get(packed >> 16);
         int frameIndex = packed & 0xffff;
         int nextFrameIndex = -1;
         FrameGroup nextGroup = null;
         if (next != -1) {
            int nextPacked = this.frameIds[next];
            nextGroup = FrameGroupCache.instance.get(nextPacked >> 16);
            nextFrameIndex = nextPacked & 0xffff;
         }
         if (group == null) {
            return base.copyForTween(true);
         }
         // The opaque flag follows only the current frame's transparent field; the next frame is
         // not consulted.
         Model2 result = base.copyForTween(!group.frames[frameIndex].transparent);
         // frameLengths[current] is passed with the progress, so frameLengths must be at least as
         // long as frameIds for any current that reaches here.
         result.applyTweenedFrame(RenderContext.defaultContext, group, frameIndex, nextGroup, nextFrameIndex, progress, this.frameLengths[current]);
         return result;
      }
      if (frame < 0) {
         // Only Maya sequences reach this with a negative frame. The low 16 bits become the Maya
         // frame, so (MIN_VALUE | (40<<16) | 5) becomes 5.
         frame = (frame ^ Integer.MIN_VALUE) & 0xffff;
      }
      RunLayout sequence = this;
      int check = 729014836;
      try {
         Model2 result;
         if (!sequence.isMaya((byte)8)) {
            if (check == 1452215267) {
               throw new IllegalStateException();
            }
            int packed = sequence.frameIds[frame];
            FrameGroup group = FrameGroupLoader.load(packed >> 16, -956695366);
            int frameIndex = packed & 0xffff;
            if (null == group) {
               if (check == 1452215267) {
                  throw new IllegalStateException();
               }
               result = base.copyForSpot(true);
            } else {
               boolean opaque;
               if (!FrameGroup.isTransparentFrame(group, frameIndex, -1681649049)) {
                  if (check == 1452215267) {
                     throw new IllegalStateException();
                  }
                  opaque = true;
               } else {
                  opaque = false;
               }
               Model2 animated = base.copyForSpot(opaque);
               animated.applyFrame(group, frameIndex);
               result = animated;
            }
         } else {
            // Maya path: look up the entry by its unscaled key, create it from the Maya and base
            // archives if absent, cache whatever was created, and use it only once isLoaded
            // reports true.
            int mayaKey = -472166691 * sequence.mayaId;
            ModelEntry cached = (ModelEntry)modelCache.get(mayaKey);
            ModelEntry loaded;
            if (null != cached) {
               if (check == 1452215267) {
                  throw new IllegalStateException();
               }
               loaded = cached;
            } else {
               ModelEntry created = MayaFactory.create(MayaArchive.archive, BaseArchive.archive, mayaKey, 88306629);
               if (null != created) {
                  if (check == 1452215267) {
                     throw new IllegalStateException();
                  }
                  modelCache.put(created, mayaKey);
               }
               loaded = created;
            }
            ModelEntry ready;
            if (loaded != null) {
               if (check == 1452215267) {
                  throw new IllegalStateException();
               }
               if (loaded.isLoaded(485811346)) {
                  if (check == 1452215267) {
                     throw new IllegalStateException();
                  }
                  ready = loaded;
               } else {
                  ready = null;
               }
            } else {
               ready = null;
            }
            if (ready == null) {
               if (check == 1452215267) {
                  throw new IllegalStateException();
               }
               // A missing entry, or one still loading, yields an untransformed copy flagged
               // opaque.
               result = base.copyForSpot(true);
            } else {
               // The copy is opaque unless the Maya entry reports transparency; the frame index
               // goes to applyMayaFrame unchanged.
               Model2 animated = base.copyForSpot(!ready.hasTransparency((byte)28));
               animated.applyMayaFrame(ready, frame);
               result = animated;
            }
         }
         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.ab(" + ')');
      }
   }

   /**
    * Formats an integer with grouping separators and a colour tag. Longer values are shortened
    * with a suffix and followed by the full figure in brackets. guard must be positive: a
    * non-positive guard throws IllegalStateException as soon as a separator is due, or when a
    * result of 7 to 9 characters would be returned.
    */
   static String formatAmount(int amount, byte guard) {
      try {
         String text = Integer.toString(amount);
         // Separators are inserted from the right every three digits. For 12345678 the splits fall
         // at 5 and then 2, giving 12,345,678 with a one-character separator.
         for (int split = text.length() - 3; split > 0; split -= 3) {
            if (guard <= 0) {
               throw new IllegalStateException();
            }
            text = text.substring(0, split) + TextStrings.separator + text.substring(split);
         }
         // The length thresholds count the separators too. For 12,345,678 (10 characters) the
         // first 10-8 = 2 characters, 12, come before the millions suffix, and the whole figure
         // follows in brackets.
         if (text.length() > 9) {
            return " " + ColorTags.colorTag(65408, 31046968) + text.substring(0, text.length() - 8) + AmountSuffixes.millions + " " + TextStrings.openParen + text + TextStrings.closeParen + TextStrings.colorEnd;
         }
         // For 123,456 (7 characters) the first 7-4 = 3 characters, 123, come before the thousands
         // suffix. The ranges are checked longest first, so a 10-character string never reaches
         // this branch.
         if (text.length() > 6) {
            if (guard <= 0) {
               throw new IllegalStateException();
            }
            return " " + ColorTags.colorTag(16777215, 31046968) + text.substring(0, text.length() - 4) + AmountSuffixes.thousands + " " + TextStrings.openParen + text + TextStrings.closeParen + TextStrings.colorEnd;
         }
         // Values up to 6 characters, such as 99,999, are shown whole in a third colour with no
         // suffix or brackets.
         return " " + ColorTags.colorTag(16776960, 31046968) + text + TextStrings.colorEnd;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.ad(" + ')');
      }
   }

   /**
    * Same three-way choice as blendFrames without the guard checks: other's frame alone, this
    * frame alone, or both blended through this sequence's stepTable.
    */
   Model2 blendSimple(Model2 model, int frame, RunLayout other, int otherFrame) {
      int packed = this.frameIds[frame];
      FrameGroup group = FrameGroupLoader.load(packed >> 16, 573103079);
      int frameIndex = packed & 0xffff;
      if (group == null) {
         return applySequenceFrame(other, model, otherFrame, 1933623826);
      }
      int otherPacked = other.frameIds[otherFrame];
      FrameGroup otherGroup = FrameGroupLoader.load(otherPacked >> 16, 392980647);
      int otherFrameIndex = otherPacked & 0xffff;
      if (null == otherGroup) {
         Model2 result = model.copyForSequence(!FrameGroup.isTransparentFrame(group, frameIndex, -1952251542));
         result.applyFrame(group, frameIndex);
         return result;
      }
      Model2 result = model.copyForSequence(!FrameGroup.isTransparentFrame(group, frameIndex, -1913378670) & !FrameGroup.isTransparentFrame(otherGroup, otherFrameIndex, -1970813711));
      result.applyBlendedFrames(group, frameIndex, otherGroup, otherFrameIndex, this.stepTable);
      return result;
   }

   /**
    * Finds the widget for widgetId and childId. When it exists and carries an attached target,
    * that target is wrapped into a script event and run. The method then stores the item index,
    * widget, child, flags, action text and target name in client state and enables targetMode.
    * guard must exceed 30: with a lower guard and a found widget it returns before storing
    * anything.
    */
   static void selectTarget(int widgetId, int childId, int flags, int itemIndex, String actionName, String targetName, byte guard) {
      try {
         Element widget = ScriptContext.current.findWidget(widgetId, childId, -1291706058);
         if (widget != null) {
            if (guard <= 30) {
               return;
            }
            if (widget.attachedTarget != null) {
               if (guard <= 30) {
                  throw new IllegalStateException();
               }
               // The payload is built from the widget itself and its attached target, converted to
               // a script event and run through CommandRunner before any client field changes.
               CommandRunner.run(EventBuilder.toScriptEventAt(CollisionMap2.create(widget, 1728569794).withPayload(widget.attachedTarget, 134218240), 39601682), -2103942566);
            }
         }
         // These client fields are stored scaled by fixed multipliers, like the fields of this
         // class. With no widget found, they are still set.
         client.selectedSlot = itemIndex * 798789447;
         client.targetMode = true;
         LazyValue.counter = -1870661419 * widgetId;
         client.selectedComponent = childId * -535037889;
         ClientPreferences.nextPreferenceId = flags * -1932765979;
         client.targetAction = actionName;
         client.targetName = targetName;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.fc(" + ')');
      }
   }

   /**
    * Reads rawId back with the multiplier shared by getConfigId and getArchiveId; the guard is not
    * read.
    */
   public int getSequenceId(byte guard) {
      try {
         return this.rawId * 1001022499;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.at(" + ')');
      }
   }

   /**
    * Reports readiness without loading every frame. A Maya sequence needs a load state of 0. A
    * frame-group sequence needs a non-empty frameIds whose first frame's group loads; later
    * frames' groups are not checked. guard must not be -191727221.
    */
   public boolean isLoaded(int guard) {
      try {
         if (this.isMaya((byte)-46)) {
            if (guard == -191727221) {
               throw new IllegalStateException();
            }
            boolean loaded;
            if (this.getMayaLoadState((byte)-16) == 0) {
               if (guard == -191727221) {
                  throw new IllegalStateException();
               }
               loaded = true;
            } else {
               loaded = false;
            }
            return loaded;
         }
         if (this.frameIds != null) {
            if (guard == -191727221) {
               throw new IllegalStateException();
            }
            if (this.frameIds.length > 0) {
               if (guard == -191727221) {
                  throw new IllegalStateException();
               }
               if (FrameGroupLoader.load(this.frameIds[0] >> 16, -989827844) != null) {
                  if (guard == -191727221) {
                     throw new IllegalStateException();
                  }
                  return true;
               }
            }
         }
         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.ak(" + ')');
      }
   }

   /**
    * Returns the internal array itself, so a caller's writes change this sequence and, through
    * frameCache, every later lookup of it.
    */
   @Override
   public int[] getFrameLengths() {
      return this.frameLengths;
   }

   /**
    * Returns the cached sequence or builds one: reads file sequenceId of group 12, decodes it when
    * present, runs postDecode and caches the result. Missing data still produces and caches an
    * instance holding only constructor defaults, and that instance keeps being returned for the id
    * until clearCaches runs.
    */
   public static RunLayout get(int sequenceId) {
      RunLayout cached = (RunLayout)frameCache.get(sequenceId);
      if (null != cached) {
         return cached;
      }
      byte[] data = ConfigArchive.archive.takeFile(12, sequenceId, 409847397);
      RunLayout sequence = new RunLayout();
      // rawId is set before decoding, so it is present even when the archive had no data.
      sequence.rawId = -664048757 * sequenceId;
      if (null != data) {
         sequence.decode(new Buffer4(data), -528243412);
      }
      postDecode(sequence, 650498880);
      frameCache.put(sequence, sequenceId);
      return sequence;
   }

   /**
    * Same build-and-cache path as get. Only the guard values differ, and all of them are within
    * the limits of decode and postDecode.
    */
   public static RunLayout load(int sequenceId) {
      RunLayout cached = (RunLayout)frameCache.get(sequenceId);
      if (null != cached) {
         return cached;
      }
      byte[] data = ConfigArchive.archive.takeFile(12, sequenceId, 409847397);
      RunLayout sequence = new RunLayout();
      sequence.rawId = -664048757 * sequenceId;
      if (null != data) {
         sequence.decode(new Buffer4(data), -620824094);
      }
      postDecode(sequence, -715451634);
      frameCache.put(sequence, sequenceId);
      return sequence;
   }

   /**
    * Same build-and-cache path as get, with different in-range guard values.
    */
   public static RunLayout fetch(int sequenceId) {
      RunLayout cached = (RunLayout)frameCache.get(sequenceId);
      if (null != cached) {
         return cached;
      }
      byte[] data = ConfigArchive.archive.takeFile(12, sequenceId, 409847397);
      RunLayout sequence = new RunLayout();
      sequence.rawId = -664048757 * sequenceId;
      if (null != data) {
         sequence.decode(new Buffer4(data), -624649871);
      }
      postDecode(sequence, 714873474);
      frameCache.put(sequence, sequenceId);
      return sequence;
   }

   /**
    * Fills the fields derived from decoded data: it resolves unset cycleB and cycleC values and
    * sums the frame lengths into totalLength. It must run after decoding, because its choices
    * depend on stepTable, skipTable and frameLengths. guard must not be 1584171373, or the method
    * throws or returns early.
    */
   public static void postDecode(RunLayout sequence, int guard) {
      if (sequence == null) {
         sequence.finalizeFields(guard);
         return;
      }
      try {
         // When cycleB reads back as -1, it is replaced by 0 if neither stepTable nor skipTable
         // was decoded, and by a fixed non-zero stored value otherwise.
         if (428889231 * sequence.cycleB == -1) {
            if (sequence.stepTable == null) {
               if (guard == 1584171373) {
                  throw new IllegalStateException();
               }
               if (null == sequence.skipTable) {
                  sequence.cycleB = 0;
               } else {
                  sequence.cycleB = -557017890;
               }
            } else {
               sequence.cycleB = -557017890;
            }
         }
         // cycleC follows the same rule as cycleB, with its own read multiplier and replacement
         // value.
         if (sequence.cycleC * 12535225 == -1) {
            if (sequence.stepTable == null) {
               if (guard == 1584171373) {
                  return;
               }
               if (null == sequence.skipTable) {
                  sequence.cycleC = 0;
               } else {
                  if (guard == 1584171373) {
                     return;
                  }
                  sequence.cycleC = 858939666;
               }
            } else {
               sequence.cycleC = 858939666;
            }
         }
         if (sequence.frameLengths != null) {
            if (guard == 1584171373) {
               throw new IllegalStateException();
            }
            // The sum restarts at 0, so a repeated call does not add to an earlier total. Each
            // length is added in scaled form, and the sum wraps like any int on overflow.
            sequence.totalLength = 0;
            for (int index = 0; index < sequence.frameLengths.length; index++) {
               if (guard == 1584171373) {
                  throw new IllegalStateException();
               }
               sequence.totalLength += 1809423897 * sequence.frameLengths[index];
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.aa(" + ')');
      }
   }

   /**
    * Sets every scalar field to its stored default before decoding. Each opcode branch overwrites
    * only the fields its opcode carries, so the defaults remain for everything else.
    */
   RunLayout() {
      this.mayaId = -139524469;
      this.groupA = 0;
      this.groupB = 0;
      this.frameStep = 1514115657;
      this.flagsInt = 0;
      this.flagA = false;
      this.delayB = -1514811731;
      this.delayA = 1212700655;
      this.cycleA = -716697503;
      this.blendA = 1391592201;
      this.cycleB = 278508945;
      this.cycleC = -429469833;
      this.restartMode = 1541296722;
      this.flagB = false;
   }

   /**
    * Applies a frame in a given render context with a quarter-turn orientation. Encoded negative
    * frames on frame-group sequences tween toward the next frame, plain frames apply a single
    * frame, and Maya sequences use ModelEntry.forId and isReady instead of modelCache.
    */
   public Model2 applyWithContext(RenderContext context, Model2 model, int frame, int orientation) {
      if (frame < 0 && !this.isMayaAnim()) {
         int tween = frame ^ Integer.MIN_VALUE;
         int progress = tween >> 16 & 0x3fff;
         int current = tween & 0xffff;
         int next = current + 1;
         // Past the end, LOOP_IDS sequences get no tween target; the others step back by
         // frameStep, and the bounds check below drops any target that still falls outside. With
         // 10 frames, current 9 and a step of 4, next goes from 10 to 6.
         if (next >= this.frameIds.length) {
            if (LOOP_IDS.contains(this.id)) {
               next = -1;
            } else {
               next -= this.frameStep * 1177223175;
            }
         }
         int packed = this.frameIds[current];
         // Lookups on this path use FrameGroup.forId, not FrameGroupLoader or FrameGroupCache.
         FrameGroup group = FrameGroup.forId(packed >> 16);
         int frameIndex = packed & 0xffff;
         int nextFrameIndex = -1;
         FrameGroup nextGroup = null;
         // The range check covers both the -1 set for LOOP_IDS and a step that lands outside the
         // array, for example a step of 0 that leaves next equal to the length.
         if (next >= 0 && next < this.frameIds.length) {
            int nextPacked = this.frameIds[next];
            nextGroup = FrameGroup.forId(nextPacked >> 16);
            nextFrameIndex = nextPacked & 0xffff;
         }
         if (group == null) {
            return model.copyInContext(context, true);
         }
         Model2 result = model.copyInContext(context, !group.frames[frameIndex].transparent);
         // Only the low two bits of orientation count, so 5 acts like 1. The model is turned
         // before the frame and turned back after: 270 then 90 degrees for 1, 180 twice for 2, 90
         // then 270 for 3. Each pair adds up to a full turn.
         int rotation = orientation & 3;
         if (rotation == 1) {
            result.rotateY270Ccw();
         } else if (rotation == 2) {
            result.rotateY180Ccw();
         } else if (rotation == 3) {
            result.rotateY90Ccw();
         }
         // The tween call receives the context as well as the current frame's length from
         // frameLengths.
         result.applyTweenedFrame(context, group, frameIndex, nextGroup, nextFrameIndex, progress, this.frameLengths[current]);
         if (rotation == 1) {
            result.rotateY90Ccw();
         } else if (rotation == 2) {
            result.rotateY180Ccw();
         } else if (rotation == 3) {
            result.rotateY270Ccw();
         }
         return result;
      }
      if (!this.isMayaAnim()) {
         int packed = this.frameIds[frame];
         FrameGroup group = FrameGroup.forId(packed >> 16);
         int frameIndex = packed & 0xffff;
         if (group == null) {
            return model.copyInContext(context, true);
         }
         // Plain frames test transparency through group.isTransparent, while the tween path reads
         // frames[frameIndex].transparent directly.
         Model2 result = model.copyInContext(context, !group.isTransparent(frameIndex));
         int rotation = orientation & 3;
         if (rotation == 1) {
            result.rotateY270Ccw();
         } else if (rotation == 2) {
            result.rotateY180Ccw();
         } else if (rotation == 3) {
            result.rotateY90Ccw();
         }
         result.applyFrameInContext(context, group, frameIndex);
         if (rotation == 1) {
            result.rotateY90Ccw();
         } else if (rotation == 2) {
            result.rotateY180Ccw();
         } else if (rotation == 3) {
            result.rotateY270Ccw();
         }
         return result;
      }
      if (frame < 0) {
         frame = (frame ^ Integer.MIN_VALUE) & 0xffff;
      }
      // The Maya entry comes straight from ModelEntry.forId. If it is missing or not ready, the
      // final fallback returns an untransformed opaque copy with no rotation applied.
      ModelEntry maya = ModelEntry.forId(this.mayaId * -472166691);
      if (maya != null && maya.isReady()) {
         Model2 result = model.copyInContext(context, !maya.transparent);
         int rotation = orientation & 3;
         if (rotation == 1) {
            result.rotateY270Ccw();
         } else if (rotation == 2) {
            result.rotateY180Ccw();
         } else if (rotation == 3) {
            result.rotateY90Ccw();
         }
         result.applyMayaFrameInContext(context, maya, frame);
         if (rotation == 1) {
            result.rotateY90Ccw();
         } else if (rotation == 2) {
            result.rotateY180Ccw();
         } else if (rotation == 3) {
            result.rotateY270Ccw();
         }
         return result;
      }
      return model.copyInContext(context, true);
   }

   /**
    * Calls applySpotFrame with its usual fixed third argument; negative tween positions are
    * handled there.
    */
   public Model2 applySpot(Model2 model, int frame) {
      return this.applySpotFrame(model, frame, 729014836);
   }

   /**
    * Static form of applyRotated. A frame-group or Maya frame is applied with an orientation: the
    * copy is turned, the frame applied, and the copy turned back. The frame must be a plain
    * position, because negatives are not decoded here.
    */
   public static Model2 applyOriented(RunLayout sequence, Model2 model, int frame, int orientation) {
      if (sequence == null) {
         return sequence.applyInDefaultContext(model, frame, frame, frame);
      }
      if (!sequence.isMaya((byte)-49)) {
         int packed = sequence.frameIds[frame];
         FrameGroup group = FrameGroupLoader.load(packed >> 16, 443828146);
         int frameIndex = packed & 0xffff;
         if (group == null) {
            return model.copyForSequence(true);
         }
         Model2 result = model.copyForSequence(!FrameGroup.isTransparentFrame(group, frameIndex, -1673016680));
         // The second switch applies, for each rotation, the opposite call of the first:
         // rotateQuarter then rotateQuarterBack for 1, the reverse for 3, and rotateHalf twice for
         // 2. Rotation 0 turns nothing.
         int rotation = orientation & 3;
         if (1 == rotation) {
            result.rotateQuarter();
         } else if (2 == rotation) {
            Model2.rotateHalf(result);
         } else if (3 == rotation) {
            result.rotateQuarterBack();
         }
         result.applyFrame(group, frameIndex);
         if (rotation == 1) {
            result.rotateQuarterBack();
         } else if (2 == rotation) {
            Model2.rotateHalf(result);
         } else if (3 == rotation) {
            result.rotateQuarter();
         }
         return result;
      }
      // Maya branch: the same cache-or-create lookup as getMayaAnimation, then the same rotation
      // pairing around applyMayaFrame.
      int mayaKey = -472166691 * sequence.mayaId;
      ModelEntry cached = (ModelEntry)modelCache.get(mayaKey);
      ModelEntry loaded;
      if (cached != null) {
         loaded = cached;
      } else {
         ModelEntry created = MayaFactory.create(MayaArchive.archive, BaseArchive.archive, mayaKey, 88306629);
         if (created != null) {
            modelCache.put(created, mayaKey);
         }
         loaded = created;
      }
      ModelEntry ready;
      if (loaded != null && loaded.isLoaded(485811346)) {
         ready = loaded;
      } else {
         ready = null;
      }
      if (ready == null) {
         return model.copyForSequence(true);
      }
      Model2 result = model.copyForSequence(!ready.hasTransparency((byte)126));
      int rotation = orientation & 3;
      if (1 == rotation) {
         result.rotateQuarter();
      } else if (rotation == 2) {
         Model2.rotateHalf(result);
      } else if (rotation == 3) {
         result.rotateQuarterBack();
      }
      result.applyMayaFrame(ready, frame);
      if (rotation == 1) {
         result.rotateQuarterBack();
      } else if (rotation == 2) {
         Model2.rotateHalf(result);
      } else if (rotation == 3) {
         result.rotateQuarter();
      }
      return result;
   }

   /**
    * Instance form of applyOriented with the same frame-group and Maya branches and the same
    * rotation pairing.
    */
   Model2 applyRotated(Model2 model, int frame, int orientation) {
      if (!this.isMaya((byte)-5)) {
         int packed = this.frameIds[frame];
         FrameGroup group = FrameGroupLoader.load(packed >> 16, -2077854047);
         int frameIndex = packed & 0xffff;
         if (group == null) {
            return model.copyForSequence(true);
         }
         Model2 result = model.copyForSequence(!FrameGroup.isTransparentFrame(group, frameIndex, -1733603105));
         int rotation = orientation & 3;
         if (1 == rotation) {
            result.rotateQuarter();
         } else if (2 == rotation) {
            Model2.rotateHalf(result);
         } else if (3 == rotation) {
            result.rotateQuarterBack();
         }
         result.applyFrame(group, frameIndex);
         if (rotation == 1) {
            result.rotateQuarterBack();
         } else if (2 == rotation) {
            Model2.rotateHalf(result);
         } else if (3 == rotation) {
            result.rotateQuarter();
         }
         return result;
      }
      int mayaKey = -472166691 * this.mayaId;
      ModelEntry cached = (ModelEntry)modelCache.get(mayaKey);
      ModelEntry loaded;
      if (cached != null) {
         loaded = cached;
      } else {
         ModelEntry created = MayaFactory.create(MayaArchive.archive, BaseArchive.archive, mayaKey, 88306629);
         if (created != null) {
            modelCache.put(created, mayaKey);
         }
         loaded = created;
      }
      ModelEntry ready;
      if (loaded != null && loaded.isLoaded(485811346)) {
         ready = loaded;
      } else {
         ready = null;
      }
      if (ready == null) {
         return model.copyForSequence(true);
      }
      Model2 result = model.copyForSequence(!ready.hasTransparency((byte)11));
      int rotation = orientation & 3;
      if (1 == rotation) {
         result.rotateQuarter();
      } else if (rotation == 2) {
         Model2.rotateHalf(result);
      } else if (rotation == 3) {
         result.rotateQuarterBack();
      }
      result.applyMayaFrame(ready, frame);
      if (rotation == 1) {
         result.rotateQuarterBack();
      } else if (rotation == 2) {
         Model2.rotateHalf(result);
      } else if (rotation == 3) {
         result.rotateQuarter();
      }
      return result;
   }

   /**
    * Same cache-or-build lookup as getFrameGroup.
    */
   static FrameGroup fetchFrameGroup(int groupId) {
      FrameGroup cached = (FrameGroup)frameGroups.get(groupId);
      if (cached != null) {
         return cached;
      }
      FrameGroup created = FrameGroupFactory.create(FrameArchive.archive, BaseArchive.archive, groupId, (byte)1);
      if (created != null) {
         frameGroups.put(created, groupId);
      }
      return created;
   }

   /**
    * Same cache-or-build lookup as getFrameGroup.
    */
   static FrameGroup findFrameGroup(int groupId) {
      FrameGroup cached = (FrameGroup)frameGroups.get(groupId);
      if (cached != null) {
         return cached;
      }
      FrameGroup created = FrameGroupFactory.create(FrameArchive.archive, BaseArchive.archive, groupId, (byte)1);
      if (created != null) {
         frameGroups.put(created, groupId);
      }
      return created;
   }

   /**
    * Derives the Maya length from the opcode 15 pair as groupB's term minus groupA's term. Both
    * fields start at 0 in the constructor, so a sequence without opcode 15 reports 0.
    */
   public int getMayaLength(int guard) {
      try {
         return this.groupB * -2075974909 - this.groupA * 164452005;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.au(" + ')');
      }
   }

   /**
    * Returns true for every frame when the read-back delayA or cycleA is positive. Otherwise it
    * reports whether the given frame is transparent. A frame group that cannot be loaded, or a
    * Maya entry that is missing or still loading, yields false.
    */
   public boolean needsAlpha(int frame) {
      if (494291185 * this.delayA <= 0 && -1510380449 * this.cycleA <= 0) {
         if (!this.isMaya((byte)-87)) {
            int packed = this.frameIds[frame];
            FrameGroup group = FrameGroupLoader.load(packed >> 16, 1934901775);
            int frameIndex = packed & 0xffff;
            if (group == null) {
               return false;
            }
            return FrameGroup.isTransparentFrame(group, frameIndex, -2099659457);
         }
         int mayaKey = -472166691 * this.mayaId;
         ModelEntry cached = (ModelEntry)modelCache.get(mayaKey);
         ModelEntry loaded;
         if (cached != null) {
            loaded = cached;
         } else {
            ModelEntry created = MayaFactory.create(MayaArchive.archive, BaseArchive.archive, mayaKey, 88306629);
            if (created != null) {
               modelCache.put(created, mayaKey);
            }
            loaded = created;
         }
         ModelEntry ready;
         if (null != loaded && loaded.isLoaded(485811346)) {
            ready = loaded;
         } else {
            ready = null;
         }
         if (ready == null) {
            return false;
         }
         return ready.hasTransparency((byte)26);
      }
      return true;
   }

   /**
    * Opcode loop without decode's terminator guard or error wrapping. It stops at the first 0
    * opcode, and the fixed argument stays within decodeOpcode's limit.
    */
   void decodeAll(Buffer4 buffer) {
      while(true) {
         int opcode = Buffer4.readUnsignedByte(buffer, 1458974663);
         if (opcode == 0) {
            return;
         }

         this.decodeOpcode(buffer, opcode, -1855275421);
      }
   }

   /**
    * Same field layout as decodeOpcode without guard checks or error wrapping. Each branch reads
    * exactly its opcode's payload, and unknown opcodes read nothing.
    */
   void readOpcode(Buffer4 buffer, int opcode) {
      if (opcode == 1) {
         int count = Buffer4.readUnsignedShort(buffer, 431102802);
         this.frameLengths = new int[count];
         for (int index = 0; index < count; index++) {
            this.frameLengths[index] = Buffer4.readUnsignedShort(buffer, 431102802);
         }
         this.frameIds = new int[count];
         for (int index = 0; index < count; index++) {
            this.frameIds[index] = Buffer4.readUnsignedShort(buffer, 431102802);
         }
         for (int index = 0; index < count; index++) {
            this.frameIds[index] = (Buffer4.readUnsignedShort(buffer, 431102802) << 16) + this.frameIds[index];
         }
      } else if (opcode == 2) {
         this.frameStep = Buffer4.readUnsignedShort(buffer, 431102802) * -1514115657;
      } else if (3 == opcode) {
         int count = Buffer4.readUnsignedByte(buffer, 1458974663);
         this.stepTable = new int[count + 1];
         for (int index = 0; index < count; index++) {
            this.stepTable[index] = Buffer4.readUnsignedByte(buffer, 1458974663);
         }
         this.stepTable[count] = 9999999;
      } else if (4 == opcode) {
         this.flagA = true;
      } else if (opcode == 5) {
         this.delayB = Buffer4.readUnsignedByte(buffer, 1458974663) * 556031113;
      } else if (opcode == 6) {
         this.delayA = Buffer4.readUnsignedShort(buffer, 431102802) * -1212700655;
      } else if (7 == opcode) {
         this.cycleA = Buffer4.readUnsignedShort(buffer, 431102802) * 716697503;
      } else if (8 == opcode) {
         this.blendA = Buffer4.readUnsignedByte(buffer, 1458974663) * 144207011;
      } else if (opcode == 9) {
         this.cycleB = Buffer4.readUnsignedByte(buffer, 1458974663) * -278508945;
      } else if (opcode == 10) {
         this.cycleC = Buffer4.readUnsignedByte(buffer, 1458974663) * 429469833;
      } else if (11 == opcode) {
         this.restartMode = Buffer4.readUnsignedByte(buffer, 1458974663) * 770648361;
      } else if (12 == opcode) {
         int count = Buffer4.readUnsignedByte(buffer, 1458974663);
         this.secondaryIds = new int[count];
         for (int index = 0; index < count; index++) {
            this.secondaryIds[index] = Buffer4.readUnsignedShort(buffer, 431102802);
         }
         for (int index = 0; index < count; index++) {
            this.secondaryIds[index] = (Buffer4.readUnsignedShort(buffer, 431102802) << 16) + this.secondaryIds[index];
         }
      } else if (13 == opcode) {
         this.mayaId = buffer.readInt(-489831789) * 139524469;
      } else if (14 == opcode) {
         int count = Buffer4.readUnsignedShort(buffer, 431102802);
         if (this.labelMap == null) {
            this.labelMap = new HashMap();
         }
         for (int index = 0; index < count; index++) {
            int frameKey = Buffer4.readUnsignedShort(buffer, 431102802);
            FrameEvent event = FrameEventReader.read(buffer, 1578691811);
            if (null != event) {
               if (!this.labelMap.containsKey(frameKey)) {
                  this.labelMap.put(frameKey, new ArrayList());
               }
               ((ArrayList)this.labelMap.get(frameKey)).add(event);
            }
         }
      } else if (15 == opcode) {
         this.groupA = Buffer4.readUnsignedShort(buffer, 431102802) * -475881171;
         this.groupB = Buffer4.readUnsignedShort(buffer, 431102802) * -2126979157;
      } else if (opcode == 16) {
         this.flagsInt = buffer.readByte(-1798821184) * -1549333229;
      } else if (17 == opcode) {
         this.skipTable = new boolean[256];
         for (int index = 0; index < this.skipTable.length; index++) {
            this.skipTable[index] = false;
         }
         int count = Buffer4.readUnsignedByte(buffer, 1458974663);
         for (int index = 0; index < count; index++) {
            this.skipTable[Buffer4.readUnsignedByte(buffer, 1458974663)] = true;
         }
      } else if (opcode == 19) {
         this.flagB = true;
      }
   }

   /**
    * Returns the loaded Maya entry, or null when the sequence is not Maya, the entry cannot be
    * created, or it is still loading. A created entry is cached at once, loaded or not, so later
    * calls recheck the same object. guard must be exactly 1276817343; every caller in this class
    * passes that value.
    */
   public ModelEntry getMayaAnimation(int guard) {
      try {
         if (this.isMaya((byte)-81)) {
            if (guard != 1276817343) {
               throw new IllegalStateException();
            }
            int mayaKey = -472166691 * this.mayaId;
            ModelEntry cached = (ModelEntry)modelCache.get(mayaKey);
            ModelEntry loaded;
            if (cached != null) {
               if (guard != 1276817343) {
                  throw new IllegalStateException();
               }
               loaded = cached;
            } else {
               ModelEntry created = MayaFactory.create(MayaArchive.archive, BaseArchive.archive, mayaKey, 88306629);
               if (null != created) {
                  if (guard != 1276817343) {
                     throw new IllegalStateException();
                  }
                  modelCache.put(created, mayaKey);
               }
               loaded = created;
            }
            if (null != loaded) {
               if (guard != 1276817343) {
                  throw new IllegalStateException();
               }
               if (loaded.isLoaded(485811346)) {
                  if (guard != 1276817343) {
                     throw new IllegalStateException();
                  }
                  return loaded;
               }
            }
            return null;
         }
         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.ay(" + ')');
      }
   }

   /**
    * Same decoding as readOpcode, branch for branch.
    */
   void parseOpcode(Buffer4 buffer, int opcode) {
      if (opcode == 1) {
         int count = Buffer4.readUnsignedShort(buffer, 431102802);
         this.frameLengths = new int[count];
         for (int index = 0; index < count; index++) {
            this.frameLengths[index] = Buffer4.readUnsignedShort(buffer, 431102802);
         }
         this.frameIds = new int[count];
         for (int index = 0; index < count; index++) {
            this.frameIds[index] = Buffer4.readUnsignedShort(buffer, 431102802);
         }
         for (int index = 0; index < count; index++) {
            this.frameIds[index] = (Buffer4.readUnsignedShort(buffer, 431102802) << 16) + this.frameIds[index];
         }
      } else if (opcode == 2) {
         this.frameStep = Buffer4.readUnsignedShort(buffer, 431102802) * -1514115657;
      } else if (3 == opcode) {
         int count = Buffer4.readUnsignedByte(buffer, 1458974663);
         this.stepTable = new int[count + 1];
         for (int index = 0; index < count; index++) {
            this.stepTable[index] = Buffer4.readUnsignedByte(buffer, 1458974663);
         }
         this.stepTable[count] = 9999999;
      } else if (4 == opcode) {
         this.flagA = true;
      } else if (opcode == 5) {
         this.delayB = Buffer4.readUnsignedByte(buffer, 1458974663) * 556031113;
      } else if (opcode == 6) {
         this.delayA = Buffer4.readUnsignedShort(buffer, 431102802) * -1212700655;
      } else if (7 == opcode) {
         this.cycleA = Buffer4.readUnsignedShort(buffer, 431102802) * 716697503;
      } else if (8 == opcode) {
         this.blendA = Buffer4.readUnsignedByte(buffer, 1458974663) * 144207011;
      } else if (opcode == 9) {
         this.cycleB = Buffer4.readUnsignedByte(buffer, 1458974663) * -278508945;
      } else if (opcode == 10) {
         this.cycleC = Buffer4.readUnsignedByte(buffer, 1458974663) * 429469833;
      } else if (11 == opcode) {
         this.restartMode = Buffer4.readUnsignedByte(buffer, 1458974663) * 770648361;
      } else if (12 == opcode) {
         int count = Buffer4.readUnsignedByte(buffer, 1458974663);
         this.secondaryIds = new int[count];
         for (int index = 0; index < count; index++) {
            this.secondaryIds[index] = Buffer4.readUnsignedShort(buffer, 431102802);
         }
         for (int index = 0; index < count; index++) {
            this.secondaryIds[index] = (Buffer4.readUnsignedShort(buffer, 431102802) << 16) + this.secondaryIds[index];
         }
      } else if (13 == opcode) {
         this.mayaId = buffer.readInt(-1107910950) * 139524469;
      } else if (14 == opcode) {
         int count = Buffer4.readUnsignedShort(buffer, 431102802);
         if (this.labelMap == null) {
            this.labelMap = new HashMap();
         }
         for (int index = 0; index < count; index++) {
            int frameKey = Buffer4.readUnsignedShort(buffer, 431102802);
            FrameEvent event = FrameEventReader.read(buffer, -229723895);
            if (null != event) {
               if (!this.labelMap.containsKey(frameKey)) {
                  this.labelMap.put(frameKey, new ArrayList());
               }
               ((ArrayList)this.labelMap.get(frameKey)).add(event);
            }
         }
      } else if (15 == opcode) {
         this.groupA = Buffer4.readUnsignedShort(buffer, 431102802) * -475881171;
         this.groupB = Buffer4.readUnsignedShort(buffer, 431102802) * -2126979157;
      } else if (opcode == 16) {
         this.flagsInt = buffer.readByte(-1295029745) * -1549333229;
      } else if (17 == opcode) {
         this.skipTable = new boolean[256];
         for (int index = 0; index < this.skipTable.length; index++) {
            this.skipTable[index] = false;
         }
         int count = Buffer4.readUnsignedByte(buffer, 1458974663);
         for (int index = 0; index < count; index++) {
            this.skipTable[Buffer4.readUnsignedByte(buffer, 1458974663)] = true;
         }
      } else if (opcode == 19) {
         this.flagB = true;
      }
   }

   /**
    * Returns a load state code: 0 when the entry is loaded, 1 when it exists but is still loading,
    * 2 when it is missing or the sequence is not Maya. Creating the entry as a side effect caches
    * it for later calls.
    */
   int getMayaState() {
      if (this.isMaya((byte)-5)) {
         int mayaKey = this.mayaId * -472166691;
         ModelEntry cached = (ModelEntry)modelCache.get(mayaKey);
         ModelEntry found;
         if (null != cached) {
            found = cached;
         } else {
            ModelEntry created = MayaFactory.create(MayaArchive.archive, BaseArchive.archive, mayaKey, 88306629);
            if (created != null) {
               modelCache.put(created, mayaKey);
            }
            found = created;
         }
         int state;
         if (null == found) {
            state = 2;
         } else {
            state = found.isLoaded(485811346) ? 0 : 1;
         }
         return state;
      }
      return 2;
   }

   /**
    * Same decoding as readOpcode, branch for branch.
    */
   void handleOpcode(Buffer4 buffer, int opcode) {
      if (opcode == 1) {
         int count = Buffer4.readUnsignedShort(buffer, 431102802);
         this.frameLengths = new int[count];
         for (int index = 0; index < count; index++) {
            this.frameLengths[index] = Buffer4.readUnsignedShort(buffer, 431102802);
         }
         this.frameIds = new int[count];
         for (int index = 0; index < count; index++) {
            this.frameIds[index] = Buffer4.readUnsignedShort(buffer, 431102802);
         }
         for (int index = 0; index < count; index++) {
            this.frameIds[index] = (Buffer4.readUnsignedShort(buffer, 431102802) << 16) + this.frameIds[index];
         }
      } else if (opcode == 2) {
         this.frameStep = Buffer4.readUnsignedShort(buffer, 431102802) * -1514115657;
      } else if (3 == opcode) {
         int count = Buffer4.readUnsignedByte(buffer, 1458974663);
         this.stepTable = new int[count + 1];
         for (int index = 0; index < count; index++) {
            this.stepTable[index] = Buffer4.readUnsignedByte(buffer, 1458974663);
         }
         this.stepTable[count] = 9999999;
      } else if (4 == opcode) {
         this.flagA = true;
      } else if (opcode == 5) {
         this.delayB = Buffer4.readUnsignedByte(buffer, 1458974663) * 556031113;
      } else if (opcode == 6) {
         this.delayA = Buffer4.readUnsignedShort(buffer, 431102802) * -1212700655;
      } else if (7 == opcode) {
         this.cycleA = Buffer4.readUnsignedShort(buffer, 431102802) * 716697503;
      } else if (8 == opcode) {
         this.blendA = Buffer4.readUnsignedByte(buffer, 1458974663) * 144207011;
      } else if (opcode == 9) {
         this.cycleB = Buffer4.readUnsignedByte(buffer, 1458974663) * -278508945;
      } else if (opcode == 10) {
         this.cycleC = Buffer4.readUnsignedByte(buffer, 1458974663) * 429469833;
      } else if (11 == opcode) {
         this.restartMode = Buffer4.readUnsignedByte(buffer, 1458974663) * 770648361;
      } else if (12 == opcode) {
         int count = Buffer4.readUnsignedByte(buffer, 1458974663);
         this.secondaryIds = new int[count];
         for (int index = 0; index < count; index++) {
            this.secondaryIds[index] = Buffer4.readUnsignedShort(buffer, 431102802);
         }
         for (int index = 0; index < count; index++) {
            this.secondaryIds[index] = (Buffer4.readUnsignedShort(buffer, 431102802) << 16) + this.secondaryIds[index];
         }
      } else if (13 == opcode) {
         this.mayaId = buffer.readInt(-806339716) * 139524469;
      } else if (14 == opcode) {
         int count = Buffer4.readUnsignedShort(buffer, 431102802);
         if (this.labelMap == null) {
            this.labelMap = new HashMap();
         }
         for (int index = 0; index < count; index++) {
            int frameKey = Buffer4.readUnsignedShort(buffer, 431102802);
            FrameEvent event = FrameEventReader.read(buffer, 1005570935);
            if (null != event) {
               if (!this.labelMap.containsKey(frameKey)) {
                  this.labelMap.put(frameKey, new ArrayList());
               }
               ((ArrayList)this.labelMap.get(frameKey)).add(event);
            }
         }
      } else if (15 == opcode) {
         this.groupA = Buffer4.readUnsignedShort(buffer, 431102802) * -475881171;
         this.groupB = Buffer4.readUnsignedShort(buffer, 431102802) * -2126979157;
      } else if (opcode == 16) {
         this.flagsInt = buffer.readByte(-1728854105) * -1549333229;
      } else if (17 == opcode) {
         this.skipTable = new boolean[256];
         for (int index = 0; index < this.skipTable.length; index++) {
            this.skipTable[index] = false;
         }
         int count = Buffer4.readUnsignedByte(buffer, 1458974663);
         for (int index = 0; index < count; index++) {
            this.skipTable[Buffer4.readUnsignedByte(buffer, 1458974663)] = true;
         }
      } else if (opcode == 19) {
         this.flagB = true;
      }
   }

   /**
    * Applies one plain-position frame to a sequence-style copy, without tween decoding or
    * rotation. Maya frames go through the same cache-or-create lookup as getMayaAnimation.
    */
   public Model2 applyFrameRaw(Model2 model, int frame) {
      if (!this.isMaya((byte)39)) {
         int packed = this.frameIds[frame];
         FrameGroup group = FrameGroupLoader.load(packed >> 16, 6340671);
         int frameIndex = packed & 0xffff;
         if (null == group) {
            return model.copyForSequence(true);
         }
         Model2 result = model.copyForSequence(!FrameGroup.isTransparentFrame(group, frameIndex, -1590754209));
         result.applyFrame(group, frameIndex);
         return result;
      }
      int mayaKey = -472166691 * this.mayaId;
      ModelEntry cached = (ModelEntry)modelCache.get(mayaKey);
      ModelEntry loaded;
      if (null != cached) {
         loaded = cached;
      } else {
         ModelEntry created = MayaFactory.create(MayaArchive.archive, BaseArchive.archive, mayaKey, 88306629);
         if (created != null) {
            modelCache.put(created, mayaKey);
         }
         loaded = created;
      }
      ModelEntry ready;
      if (loaded != null && loaded.isLoaded(485811346)) {
         ready = loaded;
      } else {
         ready = null;
      }
      if (null == ready) {
         return model.copyForSequence(true);
      }
      Model2 result = model.copyForSequence(!ready.hasTransparency((byte)3));
      result.applyMayaFrame(ready, frame);
      return result;
   }

   /**
    * Counts frameIds rather than frameLengths. Opcode 1 always allocates both with the same count,
    * so this agrees with getDuration.
    */
   @Override
   public int getNumFrames() {
      if (this.isMayaAnim()) {
         return this.getMayaDuration();
      }
      if (this.frameIds != null) {
         return this.frameIds.length;
      }
      return 1;
   }

   /**
    * Same alpha rule as needsAlpha.
    */
   public boolean hasAlphaFrame(int frame) {
      if (494291185 * this.delayA <= 0 && -1510380449 * this.cycleA <= 0) {
         if (!this.isMaya((byte)-122)) {
            int packed = this.frameIds[frame];
            FrameGroup group = FrameGroupLoader.load(packed >> 16, 1866730304);
            int frameIndex = packed & 0xffff;
            if (group == null) {
               return false;
            }
            return FrameGroup.isTransparentFrame(group, frameIndex, -2146346858);
         }
         int mayaKey = -472166691 * this.mayaId;
         ModelEntry cached = (ModelEntry)modelCache.get(mayaKey);
         ModelEntry loaded;
         if (cached != null) {
            loaded = cached;
         } else {
            ModelEntry created = MayaFactory.create(MayaArchive.archive, BaseArchive.archive, mayaKey, 88306629);
            if (created != null) {
               modelCache.put(created, mayaKey);
            }
            loaded = created;
         }
         ModelEntry ready;
         if (null != loaded && loaded.isLoaded(485811346)) {
            ready = loaded;
         } else {
            ready = null;
         }
         if (ready == null) {
            return false;
         }
         return ready.hasTransparency((byte)99);
      }
      return true;
   }

   /**
    * Same derived-field pass as postDecode without a guard or error wrapping. sequence must not be
    * null.
    */
   public static void finishDecode(RunLayout sequence) {
      if (428889231 * sequence.cycleB == -1) {
         if (sequence.stepTable == null && null == sequence.skipTable) {
            sequence.cycleB = 0;
         } else {
            sequence.cycleB = -557017890;
         }
      }
      if (sequence.cycleC * 12535225 == -1) {
         if (sequence.stepTable == null && null == sequence.skipTable) {
            sequence.cycleC = 0;
         } else {
            sequence.cycleC = 858939666;
         }
      }
      if (sequence.frameLengths != null) {
         sequence.totalLength = 0;
         for (int index = 0; index < sequence.frameLengths.length; index++) {
            sequence.totalLength += 1809423897 * sequence.frameLengths[index];
         }
      }
   }

   /**
    * Reads restartMode back with -2037546215; setRestartMode and opcode 11 both store it with
    * 770648361.
    */
   @Override
   public int getRestartMode() {
      return this.restartMode * -2037546215;
   }

   /**
    * Same three-way blend as blendSimple.
    */
   Model2 blendWith(Model2 model, int frame, RunLayout other, int otherFrame) {
      int packed = this.frameIds[frame];
      FrameGroup group = FrameGroupLoader.load(packed >> 16, -687472658);
      int frameIndex = packed & 0xffff;
      if (group == null) {
         return applySequenceFrame(other, model, otherFrame, 1933623826);
      }
      int otherPacked = other.frameIds[otherFrame];
      FrameGroup otherGroup = FrameGroupLoader.load(otherPacked >> 16, -1571324847);
      int otherFrameIndex = otherPacked & 0xffff;
      if (null == otherGroup) {
         Model2 result = model.copyForSequence(!FrameGroup.isTransparentFrame(group, frameIndex, -2102341966));
         result.applyFrame(group, frameIndex);
         return result;
      }
      Model2 result = model.copyForSequence(!FrameGroup.isTransparentFrame(group, frameIndex, -1591477016) & !FrameGroup.isTransparentFrame(otherGroup, otherFrameIndex, -1987985039));
      result.applyBlendedFrames(group, frameIndex, otherGroup, otherFrameIndex, this.stepTable);
      return result;
   }

   /**
    * Same branches and rotation pairing as applyRotated.
    */
   Model2 applyOrientedFrame(Model2 model, int frame, int orientation) {
      if (!this.isMaya((byte)-76)) {
         int packed = this.frameIds[frame];
         FrameGroup group = FrameGroupLoader.load(packed >> 16, 1965877503);
         int frameIndex = packed & 0xffff;
         if (group == null) {
            return model.copyForSequence(true);
         }
         Model2 result = model.copyForSequence(!FrameGroup.isTransparentFrame(group, frameIndex, -1689714806));
         int rotation = orientation & 3;
         if (1 == rotation) {
            result.rotateQuarter();
         } else if (2 == rotation) {
            Model2.rotateHalf(result);
         } else if (3 == rotation) {
            result.rotateQuarterBack();
         }
         result.applyFrame(group, frameIndex);
         if (rotation == 1) {
            result.rotateQuarterBack();
         } else if (2 == rotation) {
            Model2.rotateHalf(result);
         } else if (3 == rotation) {
            result.rotateQuarter();
         }
         return result;
      }
      int mayaKey = -472166691 * this.mayaId;
      ModelEntry cached = (ModelEntry)modelCache.get(mayaKey);
      ModelEntry loaded;
      if (cached != null) {
         loaded = cached;
      } else {
         ModelEntry created = MayaFactory.create(MayaArchive.archive, BaseArchive.archive, mayaKey, 88306629);
         if (created != null) {
            modelCache.put(created, mayaKey);
         }
         loaded = created;
      }
      ModelEntry ready;
      if (loaded != null && loaded.isLoaded(485811346)) {
         ready = loaded;
      } else {
         ready = null;
      }
      if (ready == null) {
         return model.copyForSequence(true);
      }
      Model2 result = model.copyForSequence(!ready.hasTransparency((byte)108));
      int rotation = orientation & 3;
      if (1 == rotation) {
         result.rotateQuarter();
      } else if (rotation == 2) {
         Model2.rotateHalf(result);
      } else if (rotation == 3) {
         result.rotateQuarterBack();
      }
      result.applyMayaFrame(ready, frame);
      if (rotation == 1) {
         result.rotateQuarterBack();
      } else if (rotation == 2) {
         Model2.rotateHalf(result);
      } else if (rotation == 3) {
         result.rotateQuarter();
      }
      return result;
   }

   /**
    * The same read-back product drives the step-back of the tween code, so a positive result moves
    * the target frame back by that many positions.
    */
   @Override
   public int getFrameStep() {
      return this.frameStep * 1177223175;
   }

   /**
    * A non-negative unscaled key means the sequence plays a Maya entry instead of frame groups;
    * the byte argument is not read. usesMaya, isMayaBased, hasMayaAnimation and isMayaSequence
    * compute the same test.
    */
   public boolean isMaya(byte guard) {
      try {
         return this.mayaId * -472166691 >= 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.aw(" + ')');
      }
   }

   /**
    * Applies one plain-position frame to a spot-style copy. The branches are the same as
    * applyFrameRaw, with copyForSpot in place of copyForSequence.
    */
   Model2 applySpotAnimation(Model2 model, int frame) {
      if (!this.isMaya((byte)-23)) {
         int packed = this.frameIds[frame];
         FrameGroup group = FrameGroupLoader.load(packed >> 16, 1553288070);
         int frameIndex = packed & 0xffff;
         if (null == group) {
            return model.copyForSpot(true);
         }
         Model2 result = model.copyForSpot(!FrameGroup.isTransparentFrame(group, frameIndex, -1603521620));
         result.applyFrame(group, frameIndex);
         return result;
      }
      int mayaKey = -472166691 * this.mayaId;
      ModelEntry cached = (ModelEntry)modelCache.get(mayaKey);
      ModelEntry loaded;
      if (null != cached) {
         loaded = cached;
      } else {
         ModelEntry created = MayaFactory.create(MayaArchive.archive, BaseArchive.archive, mayaKey, 88306629);
         if (null != created) {
            modelCache.put(created, mayaKey);
         }
         loaded = created;
      }
      ModelEntry ready;
      if (loaded != null && loaded.isLoaded(485811346)) {
         ready = loaded;
      } else {
         ready = null;
      }
      if (ready == null) {
         return model.copyForSpot(true);
      }
      Model2 result = model.copyForSpot(!ready.hasTransparency((byte)22));
      result.applyMayaFrame(ready, frame);
      return result;
   }

   /**
    * Same as applySpotAnimation.
    */
   Model2 applySpotFrameRaw(Model2 model, int frame) {
      if (!this.isMaya((byte)-40)) {
         int packed = this.frameIds[frame];
         FrameGroup group = FrameGroupLoader.load(packed >> 16, -698198286);
         int frameIndex = packed & 0xffff;
         if (null == group) {
            return model.copyForSpot(true);
         }
         Model2 result = model.copyForSpot(!FrameGroup.isTransparentFrame(group, frameIndex, -1730236120));
         result.applyFrame(group, frameIndex);
         return result;
      }
      int mayaKey = -472166691 * this.mayaId;
      ModelEntry cached = (ModelEntry)modelCache.get(mayaKey);
      ModelEntry loaded;
      if (null != cached) {
         loaded = cached;
      } else {
         ModelEntry created = MayaFactory.create(MayaArchive.archive, BaseArchive.archive, mayaKey, 88306629);
         if (null != created) {
            modelCache.put(created, mayaKey);
         }
         loaded = created;
      }
      ModelEntry ready;
      if (loaded != null && loaded.isLoaded(485811346)) {
         ready = loaded;
      } else {
         ready = null;
      }
      if (ready == null) {
         return model.copyForSpot(true);
      }
      Model2 result = model.copyForSpot(!ready.hasTransparency((byte)5));
      result.applyMayaFrame(ready, frame);
      return result;
   }

   /**
    * The sequence applied to model at frame (see applySequenceFrame).
    */
   public static Model2 transform(RunLayout sequence, Model2 model, int frame, int guard) {
      return applySequenceFrame(sequence, model, frame, guard);
   }

   /**
    * This sequence layered with other, each at its own frame (see applyLayeredChecked).
    */
   public Model2 transformWith(Model2 model, int frame, RunLayout other, int otherFrame, int guard) {
      return this.applyLayeredChecked(model, frame, other, otherFrame, guard);
   }

   /**
    * Main frame applier, used as the fallback by most other methods in this class. Encoded
    * negative frames on frame-group sequences tween. Other frames resolve through FrameGroupLoader
    * or the Maya cache and are applied to a copyForSequence copy. The guard argument is not read.
    */
   public static Model2 applySequenceFrame(RunLayout sequence, Model2 model, int frame, int guard) {
      if (sequence == null) {
         return sequence.applyFrameVariant(model, frame, frame);
      }
      if (frame < 0 && !sequence.isMayaAnim()) {
         int tween = frame ^ Integer.MIN_VALUE;
         int progress = tween >> 16 & 0x3fff;
         // Bit 30 of the decoded value asks for a wrap to frame 0 when neither LOOP_IDS nor a
         // positive frameStep decides the next frame.
         int wrapFlag = (tween & 0x40000000) != 0 ? 1 : 0;
         int current = tween & 0xffff;
         int next = current + 1;
         // The order matters: LOOP_IDS first, then a positive frameStep, then the wrap bit. With
         // none of them, next stays past the end and no target is used. With 8 frames, current 7,
         // a step of 0 and bit 30 set, next becomes 0.
         if (next >= sequence.frameIds.length) {
            if (LOOP_IDS.contains(sequence.id)) {
               next = -1;
            } else if (sequence.frameStep * 1177223175 > 0) {
               next -= sequence.frameStep * 1177223175;
            } else if (wrapFlag != 0) {
               next = 0;
            }
         }
         int packed = sequence.frameIds[current];
         FrameGroup group = FrameGroupCache.instance.get(packed >> 16);
         int frameIndex = packed & 0xffff;
         int nextFrameIndex = -1;
         FrameGroup nextGroup = null;
         if (next >= 0 && next < sequence.frameIds.length) {
            int nextPacked = sequence.frameIds[next];
            nextGroup = FrameGroupCache.instance.get(nextPacked >> 16);
            nextFrameIndex = nextPacked & 0xffff;
         }
         if (group == null) {
            // Tween results are built with copyForFrame, while the plain and Maya paths below use
            // copyForSequence.
            return model.copyForFrame(true);
         }
         Model2 result = model.copyForFrame(!group.frames[frameIndex].transparent);
         result.applyTweenedFrame(RenderContext.defaultContext, group, frameIndex, nextGroup, nextFrameIndex, progress, sequence.frameLengths[current]);
         return result;
      }
      if (frame < 0) {
         // Only Maya sequences reach this with a negative frame; their low 16 bits become the Maya
         // frame.
         frame = (frame ^ Integer.MIN_VALUE) & 0xffff;
      }
      int check = 1933623826;
      try {
         Model2 result;
         if (!sequence.isMaya((byte)-95)) {
            if (check != 1933623826) {
               throw new IllegalStateException();
            }
            int packed = sequence.frameIds[frame];
            FrameGroup group = FrameGroupLoader.load(packed >> 16, 575555348);
            int frameIndex = packed & 0xffff;
            if (null == group) {
               if (check != 1933623826) {
                  throw new IllegalStateException();
               }
               result = model.copyForSequence(true);
            } else {
               boolean opaque;
               if (!FrameGroup.isTransparentFrame(group, frameIndex, -2137692199)) {
                  if (check != 1933623826) {
                     throw new IllegalStateException();
                  }
                  opaque = true;
               } else {
                  opaque = false;
               }
               Model2 animated = model.copyForSequence(opaque);
               animated.applyFrame(group, frameIndex);
               result = animated;
            }
         } else {
            int mayaKey = -472166691 * sequence.mayaId;
            ModelEntry cached = (ModelEntry)modelCache.get(mayaKey);
            ModelEntry loaded;
            if (null != cached) {
               if (check != 1933623826) {
                  throw new IllegalStateException();
               }
               loaded = cached;
            } else {
               ModelEntry created = MayaFactory.create(MayaArchive.archive, BaseArchive.archive, mayaKey, 88306629);
               if (created != null) {
                  if (check != 1933623826) {
                     throw new IllegalStateException();
                  }
                  modelCache.put(created, mayaKey);
               }
               loaded = created;
            }
            ModelEntry ready;
            if (loaded != null) {
               if (check != 1933623826) {
                  throw new IllegalStateException();
               }
               if (loaded.isLoaded(485811346)) {
                  if (check != 1933623826) {
                     throw new IllegalStateException();
                  }
                  ready = loaded;
               } else {
                  ready = null;
               }
            } else {
               ready = null;
            }
            if (null == ready) {
               result = model.copyForSequence(true);
            } else {
               boolean opaque;
               if (!ready.hasTransparency((byte)11)) {
                  if (check != 1933623826) {
                     throw new IllegalStateException();
                  }
                  opaque = true;
               } else {
                  opaque = false;
               }
               Model2 animated = model.copyForSequence(opaque);
               animated.applyMayaFrame(ready, frame);
               result = animated;
            }
         }
         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.ai(" + ')');
      }
   }

   /**
    * Same as applySpotAnimation.
    */
   Model2 applySpotModel(Model2 model, int frame) {
      if (!this.isMaya((byte)-45)) {
         int packed = this.frameIds[frame];
         FrameGroup group = FrameGroupLoader.load(packed >> 16, -738025699);
         int frameIndex = packed & 0xffff;
         if (null == group) {
            return model.copyForSpot(true);
         }
         Model2 result = model.copyForSpot(!FrameGroup.isTransparentFrame(group, frameIndex, -1853703842));
         result.applyFrame(group, frameIndex);
         return result;
      }
      int mayaKey = -472166691 * this.mayaId;
      ModelEntry cached = (ModelEntry)modelCache.get(mayaKey);
      ModelEntry loaded;
      if (null != cached) {
         loaded = cached;
      } else {
         ModelEntry created = MayaFactory.create(MayaArchive.archive, BaseArchive.archive, mayaKey, 88306629);
         if (null != created) {
            modelCache.put(created, mayaKey);
         }
         loaded = created;
      }
      ModelEntry ready;
      if (loaded != null && loaded.isLoaded(485811346)) {
         ready = loaded;
      } else {
         ready = null;
      }
      if (ready == null) {
         return model.copyForSpot(true);
      }
      Model2 result = model.copyForSpot(!ready.hasTransparency((byte)21));
      result.applyMayaFrame(ready, frame);
      return result;
   }

   /**
    * Layers this sequence's frame with other's frame on one copy. With useNewRender and two
    * frame-group sequences it returns blendFrames. Otherwise this sequence's part is applied
    * first, masked by stepTable or skipTable, and other's part second. A frame-group part is held
    * back until after other's Maya part. finishAnimation runs only when both parts were applied.
    */
   public Model2 applyLayered(Model2 model, int frame, RunLayout other, int otherFrame) {
      if (useNewRender && !this.isMaya((byte)-45) && !other.isMaya((byte)-47)) {
         return this.blendFrames(model, frame, other, otherFrame, (byte)-84);
      }
      // The position is kept because frame is reused below for the frame index, and the fallback
      // near the end needs the original position.
      int framePosition = frame;
      Model2 result = model.copyForSequence(false);
      boolean deferred = false;
      FrameGroup group = null;
      ModelData skeleton = null;
      if (this.isMaya((byte)-27)) {
         ModelEntry maya = this.getMayaAnimation(1276817343);
         if (maya == null) {
            // A Maya entry that is still loading leaves the untransformed copy, without other's
            // frame either.
            return result;
         }
         // Two Maya sequences with no skipTable reduce to this sequence's Maya frame alone.
         if (other.isMaya((byte)-7) && this.skipTable == null) {
            result.applyMayaFrame(maya, frame);
            return result;
         }
         skeleton = maya.skeleton;
         // The last flag is true when other is frame-based, telling the masked Maya call whether
         // it is the only Maya part.
         result.applyMaskedMayaFrame(skeleton, maya, frame, this.skipTable, false, !other.isMaya((byte)36));
      } else {
         int packed = this.frameIds[frame];
         group = FrameGroupLoader.load(packed >> 16, -1369732029);
         frame = packed & 0xffff;
         if (group == null) {
            return applySequenceFrame(other, model, otherFrame, 1933623826);
         }
         // Without a stepTable, or with otherFrame -1, only this sequence's frame is applied and
         // other is ignored.
         if (!other.isMaya((byte)-8) && (this.stepTable == null || -1 == otherFrame)) {
            result.applyFrame(group, frame);
            return result;
         }
         if (this.stepTable == null || otherFrame == -1) {
            result.applyFrame(group, frame);
            return result;
         }
         // When other is Maya, this sequence's masked frame waits until after other's Maya frame
         // has been applied.
         deferred = other.isMaya((byte)33);
         if (!deferred) {
            result.applyMaskedFrame(group, frame, this.stepTable, false);
         }
      }
      if (other.isMaya((byte)-19)) {
         ModelEntry otherMaya = other.getMayaAnimation(1276817343);
         if (null == otherMaya) {
            return result;
         }
         // When this sequence is frame-based, other's Maya frame uses other's own skeleton.
         if (null == skeleton) {
            skeleton = otherMaya.skeleton;
         }
         result.applyMaskedMayaFrame(skeleton, otherMaya, otherFrame, this.skipTable, true, true);
      } else {
         int otherPacked = other.frameIds[otherFrame];
         FrameGroup otherGroup = FrameGroupLoader.load(otherPacked >> 16, -1323861631);
         int otherFrameIndex = otherPacked & 0xffff;
         if (otherGroup == null) {
            // If other's frame group is missing, the partly built result is discarded and rebuilt
            // from this sequence's original position alone.
            return applySequenceFrame(this, model, framePosition, 1933623826);
         }
         // Other's frame is applied with the true flag and this sequence's with false, both
         // through this sequence's stepTable.
         result.applyMaskedFrame(otherGroup, otherFrameIndex, this.stepTable, true);
      }
      if (deferred && group != null) {
         result.applyMaskedFrame(group, frame, this.stepTable, false);
      }
      result.finishAnimation();
      return result;
   }

   /**
    * Same layering as applyLayered; only the byte arguments passed to isMaya and blendFrames
    * differ.
    */
   public Model2 applyLayeredRaw(Model2 model, int frame, RunLayout other, int otherFrame) {
      if (useNewRender && !this.isMaya((byte)37) && !other.isMaya((byte)-62)) {
         return this.blendFrames(model, frame, other, otherFrame, (byte)-92);
      }
      int framePosition = frame;
      Model2 result = model.copyForSequence(false);
      boolean deferred = false;
      FrameGroup group = null;
      ModelData skeleton = null;
      if (this.isMaya((byte)38)) {
         ModelEntry maya = this.getMayaAnimation(1276817343);
         if (maya == null) {
            return result;
         }
         if (other.isMaya((byte)-18) && this.skipTable == null) {
            result.applyMayaFrame(maya, frame);
            return result;
         }
         skeleton = maya.skeleton;
         result.applyMaskedMayaFrame(skeleton, maya, frame, this.skipTable, false, !other.isMaya((byte)-83));
      } else {
         int packed = this.frameIds[frame];
         group = FrameGroupLoader.load(packed >> 16, -1621092132);
         frame = packed & 0xffff;
         if (group == null) {
            return applySequenceFrame(other, model, otherFrame, 1933623826);
         }
         if (!other.isMaya((byte)-36) && (this.stepTable == null || -1 == otherFrame)) {
            result.applyFrame(group, frame);
            return result;
         }
         if (this.stepTable == null || otherFrame == -1) {
            result.applyFrame(group, frame);
            return result;
         }
         deferred = other.isMaya((byte)-28);
         if (!deferred) {
            result.applyMaskedFrame(group, frame, this.stepTable, false);
         }
      }
      if (other.isMaya((byte)-116)) {
         ModelEntry otherMaya = other.getMayaAnimation(1276817343);
         if (null == otherMaya) {
            return result;
         }
         if (null == skeleton) {
            skeleton = otherMaya.skeleton;
         }
         result.applyMaskedMayaFrame(skeleton, otherMaya, otherFrame, this.skipTable, true, true);
      } else {
         int otherPacked = other.frameIds[otherFrame];
         FrameGroup otherGroup = FrameGroupLoader.load(otherPacked >> 16, -738754022);
         int otherFrameIndex = otherPacked & 0xffff;
         if (otherGroup == null) {
            return applySequenceFrame(this, model, framePosition, 1933623826);
         }
         result.applyMaskedFrame(otherGroup, otherFrameIndex, this.stepTable, true);
      }
      if (deferred && group != null) {
         result.applyMaskedFrame(group, frame, this.stepTable, false);
      }
      result.finishAnimation();
      return result;
   }

   /**
    * Same readiness rule as isLoaded: only the first frame's group is checked for frame-group
    * sequences. There is no guard or error wrapping.
    */
   public boolean isAnimationReady() {
      if (this.isMaya((byte)23)) {
         return this.getMayaLoadState((byte)-49) == 0;
      }
      return this.frameIds != null && (this.frameIds.length > 0 && FrameGroupLoader.load(this.frameIds[0] >> 16, -56218897) != null);
   }

   /**
    * Decides whether a menu opcode may be used on a player index, from the player's option type
    * and the per-index permissions. For another player with a record, attack opcodes need
    * allowsAttack, and player, item, 16 to 22 or NPC opcodes need allowsUse. Each category, and
    * the examine opcodes 1002 to 1004, must then pass its permissions check. guard must not be
    * -1595184503.
    */
   static boolean isMenuOptionAllowed(int playerIndex, int opcode, int guard) {
      try {
         // Opcodes of 2000 and up fold onto the low range, so 2016 is checked as 16.
         if (opcode >= 2000) {
            opcode -= 2000;
         }
         MenuPermissions permissions = WorldState.permissionsFor(client.worldState, playerIndex, 1519618966);
         // The record comes from the player list entry at playerIndex and may be null. Without a
         // record, hasStatus stays false and the type checks are skipped.
         PlayerRecord record = (PlayerRecord)WorldState.playerList(client.worldState, -2118672707).entries.get(playerIndex);
         boolean isFirst;
         // Index 0 is flagged as first and passed to every permissions check.
         if (0 == playerIndex) {
            if (guard == -1595184503) {
               throw new IllegalStateException();
            }
            isFirst = true;
         } else {
            isFirst = false;
         }
         // localPlayerIndex is stored scaled and read back with 919109735 before the comparison.
         boolean isLocal = playerIndex == client.localPlayerIndex * 919109735;
         boolean hasStatus = false;
         if (null != record) {
            if (guard == -1595184503) {
               throw new IllegalStateException();
            }
            boolean statusSet;
            // hasStatus is true whenever the record's status is anything other than
            // PlayerStatus.NONE.
            if (record.getStatus((byte)113) != PlayerStatus.NONE) {
               if (guard == -1595184503) {
                  throw new IllegalStateException();
               }
               statusSet = true;
            } else {
               statusSet = false;
            }
            hasStatus = statusSet;
            // The type checks apply only to other players; the local player's record skips them.
            if (!isLocal) {
               // The record's typeId selects the option type whose allowsAttack and allowsUse
               // flags gate the actions below.
               OptionType type = OptionTypes.forType(record.typeId, -816319414);
               if (AttackOptions.contains(opcode, 1317594950)) {
                  if (guard == -1595184503) {
                     throw new IllegalStateException();
                  }
                  if (!type.allowsAttack) {
                     if (guard == -1595184503) {
                        throw new IllegalStateException();
                     }
                     return false;
                  }
               }
               int grouped;
               if (!PlayerOptions.contains(opcode, (byte)3)) {
                  if (!ItemOptions.contains(opcode, -2632355)) {
                     grouped = 0;
                  } else {
                     if (guard == -1595184503) {
                        throw new IllegalStateException();
                     }
                     grouped = 1;
                  }
               } else {
                  grouped = 1;
               }
               int matched = grouped;
               if (matched == 0) {
                  if (guard == -1595184503) {
                     throw new IllegalStateException();
                  }
                  int inRange;
                  // Opcodes 16, 17 and 18 through 22 count as use actions even when no option set
                  // lists them.
                  if (16 != opcode) {
                     if (guard == -1595184503) {
                        throw new IllegalStateException();
                     }
                     if (opcode != 17) {
                        if (opcode < 18 || opcode > 22) {
                           inRange = 0;
                        } else {
                           if (guard == -1595184503) {
                              throw new IllegalStateException();
                           }
                           inRange = 1;
                        }
                     } else {
                        inRange = 1;
                     }
                  } else {
                     inRange = 1;
                  }
                  matched = inRange;
               }
               int combined;
               if (matched == 0) {
                  if (!NpcOptions.contains(opcode, 1368540834)) {
                     combined = 0;
                  } else {
                     if (guard == -1595184503) {
                        throw new IllegalStateException();
                     }
                     combined = 1;
                  }
               } else {
                  combined = 1;
               }
               // Every opcode grouped as a use action needs allowsUse, whichever set matched it.
               if (combined != 0) {
                  if (guard == -1595184503) {
                     throw new IllegalStateException();
                  }
                  if (!type.allowsUse) {
                     if (guard == -1595184503) {
                        throw new IllegalStateException();
                     }
                     return false;
                  }
               }
            }
         }
         // The category checks below run for every index, with or without a record; the record
         // only adds hasStatus and the type gates.
         if (PlayerOptions.contains(opcode, (byte)3) && !permissions.allowsPlayer(hasStatus, isFirst, isLocal, -1149070894)) {
            if (guard == -1595184503) {
               throw new IllegalStateException();
            }
            return false;
         }
         if (ObjectOptions.contains(opcode, 927378951) && !MenuPermissions.allowsObject(permissions, hasStatus, isFirst, isLocal, (byte)-20)) {
            if (guard == -1595184503) {
               throw new IllegalStateException();
            }
            return false;
         }
         if (ItemOptions.contains(opcode, -1667721825)) {
            if (guard == -1595184503) {
               throw new IllegalStateException();
            }
            if (!permissions.allowsItem(hasStatus, isFirst, isLocal, -2105801509)) {
               if (guard == -1595184503) {
                  throw new IllegalStateException();
               }
               return false;
            }
         }
         if (GroundItemOptions.contains(opcode, (byte)0)) {
            if (guard == -1595184503) {
               throw new IllegalStateException();
            }
            if (!permissions.allowsGroundItem(hasStatus, isFirst, isLocal, (byte)-101)) {
               if (guard == -1595184503) {
                  throw new IllegalStateException();
               }
               return false;
            }
         }
         // The examine opcodes are checked each against its own permission: 1002 objects, 1004
         // ground items and 1003 NPCs.
         if (1002 == opcode && !permissions.allowsObjectExamine(hasStatus, isFirst, isLocal, 1915804918)) {
            if (guard == -1595184503) {
               throw new IllegalStateException();
            }
            return false;
         }
         if (opcode == 1004) {
            if (guard == -1595184503) {
               throw new IllegalStateException();
            }
            if (!MenuPermissions.allowsGroundItemExamine(permissions, hasStatus, isFirst, isLocal, 660909684)) {
               if (guard == -1595184503) {
                  throw new IllegalStateException();
               }
               return false;
            }
         }
         if (1003 == opcode) {
            if (guard == -1595184503) {
               throw new IllegalStateException();
            }
            if (!permissions.allowsNpcExamine(hasStatus, isFirst, isLocal, (byte)125)) {
               if (guard == -1595184503) {
                  throw new IllegalStateException();
               }
               return false;
            }
         }
         // An opcode that matches no category and no examine code is allowed.
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.fe(" + ')');
      }
   }

   /**
    * Same build-and-cache path as get, with an in-range guard value.
    */
   public static RunLayout lookup(int sequenceId) {
      RunLayout cached = (RunLayout)frameCache.get(sequenceId);
      if (null != cached) {
         return cached;
      }
      byte[] data = ConfigArchive.archive.takeFile(12, sequenceId, 409847397);
      RunLayout sequence = new RunLayout();
      sequence.rawId = -664048757 * sequenceId;
      if (null != data) {
         sequence.decode(new Buffer4(data), -1678292400);
      }
      postDecode(sequence, -391293718);
      frameCache.put(sequence, sequenceId);
      return sequence;
   }

   /**
    * Static form of needsAlpha with the same rules.
    */
   public static boolean hasAlpha(RunLayout sequence, int frame) {
      if (494291185 * sequence.delayA <= 0 && -1510380449 * sequence.cycleA <= 0) {
         if (!sequence.isMaya((byte)27)) {
            int packed = sequence.frameIds[frame];
            FrameGroup group = FrameGroupLoader.load(packed >> 16, -766372582);
            int frameIndex = packed & 0xffff;
            if (group == null) {
               return false;
            }
            return FrameGroup.isTransparentFrame(group, frameIndex, -1797622350);
         }
         int mayaKey = -472166691 * sequence.mayaId;
         ModelEntry cached = (ModelEntry)modelCache.get(mayaKey);
         ModelEntry loaded;
         if (cached != null) {
            loaded = cached;
         } else {
            ModelEntry created = MayaFactory.create(MayaArchive.archive, BaseArchive.archive, mayaKey, 88306629);
            if (created != null) {
               modelCache.put(created, mayaKey);
            }
            loaded = created;
         }
         ModelEntry ready;
         if (null != loaded && loaded.isLoaded(485811346)) {
            ready = loaded;
         } else {
            ready = null;
         }
         if (ready == null) {
            return false;
         }
         return ready.hasTransparency((byte)108);
      }
      return true;
   }

   /**
    * Same Maya test as isMaya.
    */
   public boolean usesMaya() {
      return -472166691 * this.mayaId >= 0;
   }

   public boolean isMayaBased() {
      return -472166691 * this.mayaId >= 0;
   }

   public boolean hasMayaAnimation() {
      return -472166691 * this.mayaId >= 0;
   }

   public boolean isMayaSequence() {
      return -472166691 * this.mayaId >= 0;
   }

   /**
    * Same difference as getMayaLength, without error wrapping.
    */
   public int getMayaFrameCount() {
      return this.groupB * -2075974909 - this.groupA * 164452005;
   }

   /**
    * Checked form of applyLayered. It first strips the tween encoding from both frame arguments,
    * so no tweening happens on this path, and then follows the same layering rules. For
    * secondFrame = MIN_VALUE | (3<<16) | 2 the frame used is 2. transformWith and animateLayered
    * both delegate here.
    */
   public Model2 applyLayeredChecked(Model2 base, int frame, RunLayout second, int secondFrame, int guard) {
      if (frame < 0) {
         frame = (frame ^ Integer.MIN_VALUE) & 0xffff;
      }
      if (secondFrame < 0) {
         secondFrame = (secondFrame ^ Integer.MIN_VALUE) & 0xffff;
      }
      // firstFrame is turned into the frame index below, while frame keeps the plain position for
      // the fallback at the end.
      int firstFrame = frame;
      RunLayout first = this;
      int check = -2119672924;
      try {
         // The blend shortcut needs useNewRender and both sequences frame-based.
         if (useNewRender && !first.isMaya((byte)-89)) {
            if (check >= -1881835428) {
               throw new IllegalStateException();
            }
            if (!second.isMaya((byte)5)) {
               if (check >= -1881835428) {
                  throw new IllegalStateException();
               }
               return first.blendFrames(base, firstFrame, second, secondFrame, (byte)-99);
            }
         }
         Model2 result = base.copyForSequence(false);
         boolean deferred = false;
         FrameGroup group = null;
         ModelData skeleton = null;
         if (!first.isMaya((byte)-25)) {
            int packed = first.frameIds[firstFrame];
            group = FrameGroupLoader.load(packed >> 16, -1889004085);
            firstFrame = packed & 0xffff;
            if (group == null) {
               if (check >= -1881835428) {
                  throw new IllegalStateException();
               }
               return applySequenceFrame(second, base, secondFrame, 1933623826);
            }
            // With a frame-based second sequence and no stepTable, only this frame is applied.
            if (!second.isMaya((byte)-48)) {
               if (first.stepTable == null) {
                  result.applyFrame(group, firstFrame);
                  return result;
               }
               if (check >= -1881835428) {
                  throw new IllegalStateException();
               }
               if (-1 == secondFrame) {
                  if (check >= -1881835428) {
                     throw new IllegalStateException();
                  }
                  result.applyFrame(group, firstFrame);
                  return result;
               }
            }
            if (first.stepTable == null) {
               result.applyFrame(group, firstFrame);
               return result;
            }
            if (check >= -1881835428) {
               throw new IllegalStateException();
            }
            if (secondFrame == -1) {
               result.applyFrame(group, firstFrame);
               return result;
            }
            // When the second sequence is Maya, the first's masked frame is held back until after
            // the second's Maya frame.
            deferred = second.isMaya((byte)-103);
            if (!deferred) {
               if (check >= -1881835428) {
                  throw new IllegalStateException();
               }
               result.applyMaskedFrame(group, firstFrame, first.stepTable, false);
            }
         } else {
            if (check >= -1881835428) {
               throw new IllegalStateException();
            }
            ModelEntry maya = first.getMayaAnimation(1276817343);
            if (maya == null) {
               if (check >= -1881835428) {
                  throw new IllegalStateException();
               }
               return result;
            }
            if (second.isMaya((byte)-116)) {
               if (check >= -1881835428) {
                  throw new IllegalStateException();
               }
               if (first.skipTable == null) {
                  if (check >= -1881835428) {
                     throw new IllegalStateException();
                  }
                  result.applyMayaFrame(maya, firstFrame);
                  return result;
               }
            }
            // The first sequence's Maya skeleton is kept and reused if the second sequence is also
            // Maya.
            skeleton = maya.skeleton;
            ModelData mayaSkeleton = skeleton;
            int mayaFrame = firstFrame;
            boolean[] mask = first.skipTable;
            boolean applyBase;
            // applyBase is true only when the second sequence is frame-based, matching the flag
            // applyLayered passes.
            if (!second.isMaya((byte)-29)) {
               if (check >= -1881835428) {
                  throw new IllegalStateException();
               }
               applyBase = true;
            } else {
               applyBase = false;
            }
            result.applyMaskedMayaFrame(mayaSkeleton, maya, mayaFrame, mask, false, applyBase);
         }
         if (second.isMaya((byte)-10)) {
            if (check >= -1881835428) {
               throw new IllegalStateException();
            }
            ModelEntry otherMaya = second.getMayaAnimation(1276817343);
            if (null == otherMaya) {
               return result;
            }
            if (null == skeleton) {
               skeleton = otherMaya.skeleton;
            }
            // The second sequence's Maya frame is masked by the first sequence's skipTable with
            // both flags true.
            result.applyMaskedMayaFrame(skeleton, otherMaya, secondFrame, first.skipTable, true, true);
         } else {
            int otherPacked = second.frameIds[secondFrame];
            FrameGroup otherGroup = FrameGroupLoader.load(otherPacked >> 16, 1131320945);
            int otherFrameIndex = otherPacked & 0xffff;
            if (otherGroup == null) {
               if (check >= -1881835428) {
                  throw new IllegalStateException();
               }
               // A missing second frame group discards the partial result and applies the first
               // sequence alone at its plain position.
               return applySequenceFrame(first, base, frame, 1933623826);
            }
            result.applyMaskedFrame(otherGroup, otherFrameIndex, first.stepTable, true);
         }
         if (deferred) {
            if (check >= -1881835428) {
               throw new IllegalStateException();
            }
            if (group != null) {
               result.applyMaskedFrame(group, firstFrame, first.stepTable, false);
            }
         }
         result.finishAnimation();
         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.am(" + ')');
      }
   }

   /**
    * Same state codes as getMayaState: 0 loaded, 1 loading, 2 missing or not Maya.
    */
   int getMayaLoadStatus() {
      if (this.isMaya((byte)8)) {
         int mayaKey = this.mayaId * -472166691;
         ModelEntry cached = (ModelEntry)modelCache.get(mayaKey);
         ModelEntry found;
         if (null != cached) {
            found = cached;
         } else {
            ModelEntry created = MayaFactory.create(MayaArchive.archive, BaseArchive.archive, mayaKey, 88306629);
            if (created != null) {
               modelCache.put(created, mayaKey);
            }
            found = created;
         }
         int state;
         if (null == found) {
            state = 2;
         } else {
            state = found.isLoaded(485811346) ? 0 : 1;
         }
         return state;
      }
      return 2;
   }

   /**
    * Same state codes as getMayaState.
    */
   int getMayaStatus() {
      if (this.isMaya((byte)2)) {
         int mayaKey = this.mayaId * -472166691;
         ModelEntry cached = (ModelEntry)modelCache.get(mayaKey);
         ModelEntry found;
         if (null != cached) {
            found = cached;
         } else {
            ModelEntry created = MayaFactory.create(MayaArchive.archive, BaseArchive.archive, mayaKey, 88306629);
            if (created != null) {
               modelCache.put(created, mayaKey);
            }
            found = created;
         }
         int state;
         if (null == found) {
            state = 2;
         } else {
            state = found.isLoaded(485811346) ? 0 : 1;
         }
         return state;
      }
      return 2;
   }

   /**
    * Returns applySequenceFrame's result through the imported Model type, with the same tween
    * handling for negative frames.
    */
   public Model animateModel(Model2 model, int frame) {
      return applySequenceFrame(this, model, frame, 1933623826);
   }

   @Override
   public void setRestartMode(int mode) {
      this.restartMode = mode * 770648361;
   }

   @Override
   public boolean isMayaAnim() {
      return this.isMaya((byte)-99);
   }

   /**
    * Static opcode loop over decodeOpcode that stops at a 0 opcode like decodeAll. The fixed
    * argument stays within decodeOpcode's limit.
    */
   public static void decodeFrom(RunLayout sequence, Buffer4 buffer) {
      if (sequence == null) {
         sequence.getId();
      }
      while(true) {
         int opcode = Buffer4.readUnsignedByte(buffer, 1458974663);
         if (opcode == 0) {
            return;
         }

         sequence.decodeOpcode(buffer, opcode, -249843579);
      }
   }

   /**
    * Same as getMayaAnimation without the guard check or error wrapping.
    */
   public ModelEntry findMayaAnimation() {
      if (this.isMaya((byte)32)) {
         int mayaKey = -472166691 * this.mayaId;
         ModelEntry cached = (ModelEntry)modelCache.get(mayaKey);
         ModelEntry loaded;
         if (cached != null) {
            loaded = cached;
         } else {
            ModelEntry created = MayaFactory.create(MayaArchive.archive, BaseArchive.archive, mayaKey, 88306629);
            if (null != created) {
               modelCache.put(created, mayaKey);
            }
            loaded = created;
         }
         ModelEntry ready;
         if (null != loaded && loaded.isLoaded(485811346)) {
            ready = loaded;
         } else {
            ready = null;
         }
         return ready;
      }
      return null;
   }

   /**
    * Same as getMayaAnimation without the guard check or error wrapping.
    */
   public ModelEntry loadMayaAnimation() {
      if (this.isMaya((byte)-35)) {
         int mayaKey = -472166691 * this.mayaId;
         ModelEntry cached = (ModelEntry)modelCache.get(mayaKey);
         ModelEntry loaded;
         if (cached != null) {
            loaded = cached;
         } else {
            ModelEntry created = MayaFactory.create(MayaArchive.archive, BaseArchive.archive, mayaKey, 88306629);
            if (null != created) {
               modelCache.put(created, mayaKey);
            }
            loaded = created;
         }
         ModelEntry ready;
         if (null != loaded && loaded.isLoaded(485811346)) {
            ready = loaded;
         } else {
            ready = null;
         }
         return ready;
      }
      return null;
   }

   /**
    * Same as getMayaAnimation without the guard check or error wrapping.
    */
   public ModelEntry resolveMayaAnimation() {
      if (this.isMaya((byte)-56)) {
         int mayaKey = -472166691 * this.mayaId;
         ModelEntry cached = (ModelEntry)modelCache.get(mayaKey);
         ModelEntry loaded;
         if (cached != null) {
            loaded = cached;
         } else {
            ModelEntry created = MayaFactory.create(MayaArchive.archive, BaseArchive.archive, mayaKey, 88306629);
            if (null != created) {
               modelCache.put(created, mayaKey);
            }
            loaded = created;
         }
         ModelEntry ready;
         if (null != loaded && loaded.isLoaded(485811346)) {
            ready = loaded;
         } else {
            ready = null;
         }
         return ready;
      }
      return null;
   }

   /**
    * Same read-back of rawId as getSequenceId.
    */
   public int getConfigId() {
      return this.rawId * 1001022499;
   }

   /**
    * Same loop as decodeAll.
    */
   void decodeStream(Buffer4 buffer) {
      while(true) {
         int opcode = Buffer4.readUnsignedByte(buffer, 1458974663);
         if (opcode == 0) {
            return;
         }

         this.decodeOpcode(buffer, opcode, -2025194158);
      }
   }

   /**
    * Same read-back of rawId as getSequenceId.
    */
   public int getArchiveId() {
      return this.rawId * 1001022499;
   }

   /**
    * Same three-way blend as blendSimple.
    */
   Model2 blendModels(Model2 model, int frame, RunLayout other, int otherFrame) {
      int packed = this.frameIds[frame];
      FrameGroup group = FrameGroupLoader.load(packed >> 16, -688533063);
      int frameIndex = packed & 0xffff;
      if (group == null) {
         return applySequenceFrame(other, model, otherFrame, 1933623826);
      }
      int otherPacked = other.frameIds[otherFrame];
      FrameGroup otherGroup = FrameGroupLoader.load(otherPacked >> 16, 1214165028);
      int otherFrameIndex = otherPacked & 0xffff;
      if (null == otherGroup) {
         Model2 result = model.copyForSequence(!FrameGroup.isTransparentFrame(group, frameIndex, -1922679461));
         result.applyFrame(group, frameIndex);
         return result;
      }
      Model2 result = model.copyForSequence(!FrameGroup.isTransparentFrame(group, frameIndex, -1650097243) & !FrameGroup.isTransparentFrame(otherGroup, otherFrameIndex, -1973987326));
      result.applyBlendedFrames(group, frameIndex, otherGroup, otherFrameIndex, this.stepTable);
      return result;
   }

   /**
    * The int param key of a params table, or the param definition's default when it has none.
    */
   public static int resolveParam(NodeHashTable source, int key, ConfigDefinition definition) {
      return ComponentHolder.getValueOrDefault(source, key, definition.getSize(), -1468979848);
   }

   /**
    * Instance form of applyOverlayFrame: the primary frame and an optional overlay from
    * secondaryIds at the same position. Maya sequences go to applySequenceFrame.
    */
   public Model2 applyOverlay(Model2 model, int frame) {
      if (!this.isMaya((byte)30)) {
         int packed = this.frameIds[frame];
         FrameGroup group = FrameGroupLoader.load(packed >> 16, 1888729418);
         int frameIndex = packed & 0xffff;
         if (null == group) {
            return model.copyForSequence(true);
         }
         FrameGroup overlayGroup = null;
         int overlayFrame = 0;
         if (null != this.secondaryIds && frame < this.secondaryIds.length) {
            int overlayPacked = this.secondaryIds[frame];
            overlayGroup = FrameGroupLoader.load(overlayPacked >> 16, -1144849136);
            overlayFrame = overlayPacked & 0xffff;
         }
         if (overlayGroup != null && overlayFrame != 65535) {
            Model2 result = model.copyForSequence(!FrameGroup.isTransparentFrame(group, frameIndex, -1718115759) & !FrameGroup.isTransparentFrame(overlayGroup, overlayFrame, -1583150040));
            result.applyFrame(group, frameIndex);
            result.applyFrame(overlayGroup, overlayFrame);
            return result;
         }
         Model2 result = model.copyForSequence(!FrameGroup.isTransparentFrame(group, frameIndex, -1845844183));
         result.applyFrame(group, frameIndex);
         return result;
      }
      return applySequenceFrame(this, model, frame, 1933623826);
   }

   /**
    * Returns applyLayeredChecked's result with the check value it expects.
    */
   public Model animateLayered(Model2 model, int frame, RunLayout other, int otherFrame) {
      return this.applyLayeredChecked(model, frame, other, otherFrame, -2119672924);
   }

   /**
    * Guarded form of getMayaState with the same codes. On Maya sequences guard must be negative,
    * or IllegalStateException is thrown; callers in this class pass -16 and -49. Non-Maya
    * sequences return 2 without touching the cache.
    */
   int getMayaLoadState(byte guard) {
      try {
         if (this.isMaya((byte)-106)) {
            if (guard >= 0) {
               throw new IllegalStateException();
            }
            int mayaKey = this.mayaId * -472166691;
            ModelEntry cached = (ModelEntry)modelCache.get(mayaKey);
            ModelEntry found;
            if (null != cached) {
               if (guard >= 0) {
                  throw new IllegalStateException();
               }
               found = cached;
            } else {
               ModelEntry created = MayaFactory.create(MayaArchive.archive, BaseArchive.archive, mayaKey, 88306629);
               if (created != null) {
                  if (guard >= 0) {
                     throw new IllegalStateException();
                  }
                  modelCache.put(created, mayaKey);
               }
               found = created;
            }
            int state;
            if (null == found) {
               state = 2;
            } else {
               int readiness;
               // A loaded entry gives 0, so isLoaded and isAnimationReady accept only this state.
               if (found.isLoaded(485811346)) {
                  if (guard >= 0) {
                     throw new IllegalStateException();
                  }
                  readiness = 0;
               } else {
                  readiness = 1;
               }
               state = readiness;
            }
            return state;
         }
         return 2;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.al(" + ')');
      }
   }

   /**
    * Variant of applySequenceFrame with the same next-frame rules for tweens but different copy
    * and apply calls. Animated results use copyForSpot, fallbacks use copyForTween or copyShallow,
    * plain frames use applyFrameDirect, and the Maya lookup uses modelCache.peek.
    */
   public Model2 applyFrameVariant(Model2 base, int frame, int guard) {
      if (frame < 0 && !this.isMayaAnim()) {
         int tween = frame ^ Integer.MIN_VALUE;
         int progress = tween >> 16 & 0x3fff;
         int wrapFlag = (tween & 0x40000000) != 0 ? 1 : 0;
         int current = tween & 0xffff;
         int next = current + 1;
         if (next >= this.frameIds.length) {
            if (LOOP_IDS.contains(this.id)) {
               next = -1;
            } else if (this.frameStep * 1177223175 > 0) {
               next -= this.frameStep * 1177223175;
            } else if (wrapFlag != 0) {
               next = 0;
            }
         }
         int packed = this.frameIds[current];
         FrameGroup group = FrameGroupCache.instance.get(packed >> 16);
         int frameIndex = packed & 0xffff;
         int nextFrameIndex = -1;
         FrameGroup nextGroup = null;
         if (next >= 0 && next < this.frameIds.length) {
            int nextPacked = this.frameIds[next];
            nextGroup = FrameGroupCache.instance.get(nextPacked >> 16);
            nextFrameIndex = nextPacked & 0xffff;
         }
         if (group == null) {
            return base.copyShallow(true);
         }
         Model2 result = base.copyForSpot(!group.frames[frameIndex].transparent);
         result.applyTweenedFrame(RenderContext.defaultContext, group, frameIndex, nextGroup, nextFrameIndex, progress, this.frameLengths[current]);
         return result;
      }
      if (frame < 0) {
         frame = (frame ^ Integer.MIN_VALUE) & 0xffff;
      }
      RunLayout sequence = this;
      int check = 1933623826;
      try {
         Model2 result;
         if (!sequence.isMaya((byte)-95)) {
            if (check != 1933623826) {
               throw new IllegalStateException();
            }
            int packed = sequence.frameIds[frame];
            FrameGroup group = FrameGroupLoader.load(packed >> 16, 575555348);
            int frameIndex = packed & 0xffff;
            if (null == group) {
               if (check != 1933623826) {
                  throw new IllegalStateException();
               }
               result = base.copyForTween(true);
            } else {
               boolean opaque;
               if (!FrameGroup.isTransparentFrame(group, frameIndex, -2137692199)) {
                  if (check != 1933623826) {
                     throw new IllegalStateException();
                  }
                  opaque = true;
               } else {
                  opaque = false;
               }
               Model2 animated = base.copyForSpot(opaque);
               animated.applyFrameDirect(group, frameIndex);
               result = animated;
            }
         } else {
            int mayaKey = -472166691 * sequence.mayaId;
            ModelEntry cached = (ModelEntry)modelCache.peek(mayaKey);
            ModelEntry loaded;
            if (null != cached) {
               if (check != 1933623826) {
                  throw new IllegalStateException();
               }
               loaded = cached;
            } else {
               ModelEntry created = MayaFactory.create(MayaArchive.archive, BaseArchive.archive, mayaKey, 88306629);
               if (created != null) {
                  if (check != 1933623826) {
                     throw new IllegalStateException();
                  }
                  modelCache.put(created, mayaKey);
               }
               loaded = created;
            }
            ModelEntry ready;
            if (loaded != null) {
               if (check != 1933623826) {
                  throw new IllegalStateException();
               }
               if (loaded.isLoaded(485811346)) {
                  if (check != 1933623826) {
                     throw new IllegalStateException();
                  }
                  ready = loaded;
               } else {
                  ready = null;
               }
            } else {
               ready = null;
            }
            if (null == ready) {
               result = base.copyForTween(true);
            } else {
               boolean opaque;
               if (!ready.hasTransparency((byte)11)) {
                  if (check != 1933623826) {
                     throw new IllegalStateException();
                  }
                  opaque = true;
               } else {
                  opaque = false;
               }
               Model2 animated = base.copyShallow(opaque);
               animated.applyMayaFrame(ready, frame);
               result = animated;
            }
         }
         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.ai(" + ')');
      }
   }

   /**
    * Guarded form of needsAlpha: a positive read-back delayA or cycleA makes every frame report
    * alpha. The Maya lookup uses modelCache.find. guard must not be 167.
    */
   public boolean checkAlpha(int frame, short guard) {
      try {
         if (494291185 * this.delayA <= 0) {
            if (guard == 167) {
               throw new IllegalStateException();
            }
            if (-1510380449 * this.cycleA <= 0) {
               if (!this.isMaya((byte)-23)) {
                  if (guard == 167) {
                     throw new IllegalStateException();
                  }
                  int packed = this.frameIds[frame];
                  FrameGroup group = FrameGroupLoader.load(packed >> 16, 262277237);
                  int frameIndex = packed & 0xffff;
                  if (group == null) {
                     if (guard == 167) {
                        throw new IllegalStateException();
                     }
                     return false;
                  }
                  return FrameGroup.isTransparentFrame(group, frameIndex, -1567108996);
               }
               int mayaKey = -472166691 * this.mayaId;
               ModelEntry cached = (ModelEntry)modelCache.find(mayaKey);
               ModelEntry loaded;
               if (cached != null) {
                  if (guard == 167) {
                     throw new IllegalStateException();
                  }
                  loaded = cached;
               } else {
                  ModelEntry created = MayaFactory.create(MayaArchive.archive, BaseArchive.archive, mayaKey, 88306629);
                  if (created != null) {
                     if (guard == 167) {
                        throw new IllegalStateException();
                     }
                     modelCache.put(created, mayaKey);
                  }
                  loaded = created;
               }
               ModelEntry ready;
               if (null != loaded) {
                  if (guard == 167) {
                     throw new IllegalStateException();
                  }
                  if (loaded.isLoaded(485811346)) {
                     if (guard == 167) {
                        throw new IllegalStateException();
                     }
                     ready = loaded;
                  } else {
                     ready = null;
                  }
               } else {
                  ready = null;
               }
               if (ready == null) {
                  if (guard == 167) {
                     throw new IllegalStateException();
                  }
                  return false;
               }
               return ready.hasTransparency((byte)85);
            }
         }
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.ad(" + ')');
      }
   }

   /**
    * Variant of applySpotFrame with the same rule of no tween target past the last frame. The copy
    * calls differ (copyLight, copyForFrame, copyForSequence), and the Maya entry is stored with
    * modelCache.insert and applied with applyMayaFrameDirect.
    */
   public Model2 applySpotVariant(Model2 base, int frame, int guard) {
      if (frame < 0 && !this.isMayaBased()) {
         int tween = frame ^ Integer.MIN_VALUE;
         int progress = tween >> 16 & 0x3fff;
         int current = tween & 0xffff;
         int next = current + 1;
         if (next >= this.frameIds.length) {
            next = -1;
         }
         int packed = this.frameIds[current];
         FrameGroup group = FrameGroupCache.instance.get(packed >> 16);
         int frameIndex = packed & 0xffff;
         int nextFrameIndex = -1;
         FrameGroup nextGroup = null;
         if (next != -1) {
            int nextPacked = this.frameIds[next];
            nextGroup = FrameGroupCache.instance.get(nextPacked >> 16);
            nextFrameIndex = nextPacked & 0xffff;
         }
         if (group == null) {
            return base.copyForSequence(true);
         }
         Model2 result = base.copyLight(!group.frames[frameIndex].transparent);
         result.applyTweenedFrame(RenderContext.defaultContext, group, frameIndex, nextGroup, nextFrameIndex, progress, this.frameLengths[current]);
         return result;
      }
      if (frame < 0) {
         frame = (frame ^ Integer.MIN_VALUE) & 0xffff;
      }
      RunLayout sequence = this;
      int check = 729014836;
      try {
         Model2 result;
         if (!sequence.isMaya((byte)8)) {
            if (check == 1452215267) {
               throw new IllegalStateException();
            }
            int packed = sequence.frameIds[frame];
            FrameGroup group = FrameGroupLoader.load(packed >> 16, -956695366);
            int frameIndex = packed & 0xffff;
            if (null == group) {
               if (check == 1452215267) {
                  throw new IllegalStateException();
               }
               result = base.copyForSequence(true);
            } else {
               boolean opaque;
               if (!FrameGroup.isTransparentFrame(group, frameIndex, -1681649049)) {
                  if (check == 1452215267) {
                     throw new IllegalStateException();
                  }
                  opaque = true;
               } else {
                  opaque = false;
               }
               Model2 animated = base.copyForFrame(opaque);
               animated.applyFrame(group, frameIndex);
               result = animated;
            }
         } else {
            int mayaKey = -472166691 * sequence.mayaId;
            ModelEntry cached = (ModelEntry)modelCache.get(mayaKey);
            ModelEntry loaded;
            if (null != cached) {
               if (check == 1452215267) {
                  throw new IllegalStateException();
               }
               loaded = cached;
            } else {
               ModelEntry created = MayaFactory.create(MayaArchive.archive, BaseArchive.archive, mayaKey, 88306629);
               if (null != created) {
                  if (check == 1452215267) {
                     throw new IllegalStateException();
                  }
                  modelCache.insert(created, mayaKey);
               }
               loaded = created;
            }
            ModelEntry ready;
            if (loaded != null) {
               if (check == 1452215267) {
                  throw new IllegalStateException();
               }
               if (loaded.isLoaded(485811346)) {
                  if (check == 1452215267) {
                     throw new IllegalStateException();
                  }
                  ready = loaded;
               } else {
                  ready = null;
               }
            } else {
               ready = null;
            }
            if (ready == null) {
               if (check == 1452215267) {
                  throw new IllegalStateException();
               }
               result = base.copyForFrame(true);
            } else {
               Model2 animated = base.copyLight(!ready.hasTransparency((byte)28));
               animated.applyMayaFrameDirect(ready, frame);
               result = animated;
            }
         }
         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.ab(" + ')');
      }
   }

   /**
    * Same loop as decodeAll.
    */
   void decodeBuffer(Buffer4 buffer) {
      while(true) {
         int opcode = Buffer4.readUnsignedByte(buffer, 1458974663);
         if (opcode == 0) {
            return;
         }

         this.decodeOpcode(buffer, opcode, -657858150);
      }
   }

   /**
    * Guarded form of applyOverlayFrame with the same overlay rules, including the 65535 marker.
    * guard must be below 536887312.
    */
   public static Model2 applyOverlayChecked(RunLayout sequence, Model2 model, int frame, int guard) {
      if (sequence == null) {
         return sequence.applySpotVariant(model, frame, frame);
      }
      try {
         if (!sequence.isMaya((byte)-46)) {
            if (guard >= 536887312) {
               throw new IllegalStateException();
            }
            int packed = sequence.frameIds[frame];
            FrameGroup group = FrameGroupLoader.load(packed >> 16, 1507504277);
            int frameIndex = packed & 0xffff;
            if (null == group) {
               if (guard >= 536887312) {
                  throw new IllegalStateException();
               }
               return model.copyForSequence(true);
            }
            FrameGroup overlayGroup = null;
            int overlayFrame = 0;
            if (null != sequence.secondaryIds) {
               if (guard >= 536887312) {
                  throw new IllegalStateException();
               }
               if (frame < sequence.secondaryIds.length) {
                  if (guard >= 536887312) {
                     throw new IllegalStateException();
                  }
                  int overlayPacked = sequence.secondaryIds[frame];
                  overlayGroup = FrameGroupLoader.load(overlayPacked >> 16, 1265779827);
                  overlayFrame = overlayPacked & 0xffff;
               }
            }
            if (overlayGroup != null) {
               if (guard >= 536887312) {
                  throw new IllegalStateException();
               }
               if (overlayFrame != 65535) {
                  boolean opaque;
                  if (!FrameGroup.isTransparentFrame(group, frameIndex, -1623278441)) {
                     if (guard >= 536887312) {
                        throw new IllegalStateException();
                     }
                     opaque = true;
                  } else {
                     opaque = false;
                  }
                  boolean overlayOpaque;
                  if (!FrameGroup.isTransparentFrame(overlayGroup, overlayFrame, -1813067535)) {
                     if (guard >= 536887312) {
                        throw new IllegalStateException();
                     }
                     overlayOpaque = true;
                  } else {
                     overlayOpaque = false;
                  }
                  Model2 result = model.copyForSequence(opaque & overlayOpaque);
                  result.applyFrame(group, frameIndex);
                  result.applyFrame(overlayGroup, overlayFrame);
                  return result;
               }
               if (guard >= 536887312) {
                  throw new IllegalStateException();
               }
            }
            boolean opaque;
            if (!FrameGroup.isTransparentFrame(group, frameIndex, -1897032908)) {
               if (guard >= 536887312) {
                  throw new IllegalStateException();
               }
               opaque = true;
            } else {
               opaque = false;
            }
            Model2 result = model.copyForSequence(opaque);
            result.applyFrame(group, frameIndex);
            return result;
         }
         return applySequenceFrame(sequence, model, frame, 1933623826);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.ax(" + ')');
      }
   }

   /**
    * Passes 729014836 as the orientation; 729014836 & 3 is 0, so applyOrientedFrame applies no
    * turn.
    */
   Model2 applyOrientedDefault(Model2 model, int frame) {
      return this.applyOrientedFrame(model, frame, 729014836);
   }

   /**
    * Static form of checkAlpha with the same rules; guard must not be 167.
    */
   public static boolean isAlphaFrame(RunLayout sequence, int frame, short guard) {
      if (sequence == null) {
         return sequence.checkAlpha(frame, guard);
      }
      try {
         if (494291185 * sequence.delayA <= 0) {
            if (guard == 167) {
               throw new IllegalStateException();
            }
            if (-1510380449 * sequence.cycleA <= 0) {
               if (!sequence.isMaya((byte)-23)) {
                  if (guard == 167) {
                     throw new IllegalStateException();
                  }
                  int packed = sequence.frameIds[frame];
                  FrameGroup group = FrameGroupLoader.load(packed >> 16, 262277237);
                  int frameIndex = packed & 0xffff;
                  if (group == null) {
                     if (guard == 167) {
                        throw new IllegalStateException();
                     }
                     return false;
                  }
                  return FrameGroup.isTransparentFrame(group, frameIndex, -1567108996);
               }
               int mayaKey = -472166691 * sequence.mayaId;
               ModelEntry cached = (ModelEntry)modelCache.get(mayaKey);
               ModelEntry loaded;
               if (cached != null) {
                  if (guard == 167) {
                     throw new IllegalStateException();
                  }
                  loaded = cached;
               } else {
                  ModelEntry created = MayaFactory.create(MayaArchive.archive, BaseArchive.archive, mayaKey, 88306629);
                  if (created != null) {
                     if (guard == 167) {
                        throw new IllegalStateException();
                     }
                     modelCache.put(created, mayaKey);
                  }
                  loaded = created;
               }
               ModelEntry ready;
               if (null != loaded) {
                  if (guard == 167) {
                     throw new IllegalStateException();
                  }
                  if (loaded.isLoaded(485811346)) {
                     if (guard == 167) {
                        throw new IllegalStateException();
                     }
                     ready = loaded;
                  } else {
                     ready = null;
                  }
               } else {
                  ready = null;
               }
               if (ready == null) {
                  if (guard == 167) {
                     throw new IllegalStateException();
                  }
                  return false;
               }
               return ready.hasTransparency((byte)85);
            }
         }
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.ad(" + ')');
      }
   }

   /**
    * Post-decode pass over stored fields, with its own choice of fields, run only when called
    * directly. guard must not be 1584171373, or it throws or returns early.
    */
   void finalizeFields(int guard) {
      try {
         if (428889231 * this.restartMode == -1) {
            if (this.stepTable == null) {
               if (guard == 1584171373) {
                  throw new IllegalStateException();
               }
               if (null == this.skipTable) {
                  this.id = 0;
               } else {
                  this.restartMode = -557017890;
               }
            } else {
               this.restartMode = -557017890;
            }
         }
         if (this.delayB * 12535225 == -1) {
            if (this.secondaryIds == null) {
               if (guard == 1584171373) {
                  return;
               }
               if (null == this.skipTable) {
                  this.restartMode = 0;
               } else {
                  if (guard == 1584171373) {
                     return;
                  }
                  this.totalLength = 858939666;
               }
            } else {
               this.totalLength = 858939666;
            }
         }
         if (this.frameLengths != null) {
            if (guard == 1584171373) {
               throw new IllegalStateException();
            }
            this.id = 0;
            for (int index = 0; index < this.frameIds.length; index++) {
               if (guard == 1584171373) {
                  throw new IllegalStateException();
               }
               this.cycleC += 1809423897 * this.frameIds[index];
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nj.aa(" + ')');
      }
   }

   /**
    * The name the animation players (LayoutUtil.drawRun and its copies) use for the opcode 19
    * flag: such a sequence keeps its elapsed cycles at 0 while it plays.
    */
   public boolean isFrozen(int guard) {
      return this.flagB;
   }

   /**
    * The name the scene objects use for isAlphaFrame.
    */
   public static boolean hasFrame(RunLayout sequence, int frame, short guard) {
      return isAlphaFrame(sequence, frame, guard);
   }

   /**
    * The name the Maya-sequence stepping uses for getMayaLength.
    */
   public int getLimit(int guard) {
      return this.getMayaLength(guard);
   }
}
