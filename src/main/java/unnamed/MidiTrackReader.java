package unnamed;

/**
 * Reads a standard MIDI file (header "MThd", tracks "MTrk") track by track for the synth. The
 * synth selects a track, reads its next message and delta time, and saves the track's position
 * again; trackTimes holds each track's next event tick. Messages come back packed as status |
 * data1 << 8 | data2 << 16; 1 marks the end of a track, and meta or system messages other than the
 * end come back as 0. Tempo changes are collected when a song is loaded so MidiTiming can turn
 * ticks into time.
 */
public class MidiTrackReader {

   byte[] data;
   int division;
   int[] trackStarts;
   int[] trackPositions;
   int[] trackTimes;
   int[] runningStatus;
   int position;
   int currentTrack;
   int[] tempoTicks = new int[0];
   int[] tempoValues = new int[0];
   int tempoCount;
   long loopOffset;

   public MidiTrackReader() {
   }

   void load(byte[] song) {
      this.data = song;
      this.loopOffset = 0L;
      this.position = 10;
      int tracks = this.readShort();
      this.division = this.readShort();
      this.trackStarts = new int[tracks];
      int offset = 14;
      for (int track = 0; track < tracks; ++track) {
         this.position = offset + 4;
         int length = this.readInt();
         this.trackStarts[track] = this.position;
         offset = this.position + length;
      }
      this.trackPositions = this.trackStarts.clone();
      this.trackTimes = new int[tracks];
      this.runningStatus = new int[tracks];
      this.collectTempos();
   }

   boolean hasSequence() {
      return this.data != null;
   }

   void clear() {
      this.data = null;
      this.trackStarts = null;
      this.trackPositions = null;
      this.trackTimes = null;
      this.runningStatus = null;
      this.tempoCount = 0;
   }

   int trackCount() {
      return this.trackPositions.length;
   }

   void selectTrack(int track) {
      this.currentTrack = track;
      this.position = this.trackPositions[track];
   }

   void selectTrackAlt(int track) {
      this.selectTrack(track);
   }

   void saveTrackPosition(int track) {
      this.trackPositions[track] = this.position;
   }

   /**
    * Adds the next delta time of the selected track to its tick.
    */
   void readDeltaTime(int track) {
      this.trackTimes[track] += this.readVarInt();
   }

   /**
    * Reads the next message of the selected track.
    */
   int readMessage(int track) {
      int status = this.data[this.position] & 0xff;
      if (status < 128) {
         status = this.runningStatus[track];
      } else {
         ++this.position;
      }
      if (status == 0xff) {
         int type = this.data[this.position++] & 0xff;
         int length = this.readVarInt();
         this.position += length;
         return type == 0x2f ? 1 : 0;
      }
      if (status == 0xf0 || status == 0xf7) {
         this.position += this.readVarInt();
         return 0;
      }
      this.runningStatus[track] = status;
      int command = status & 0xf0;
      int message = status;
      message |= (this.data[this.position++] & 0x7f) << 8;
      if (command != 0xc0 && command != 0xd0) {
         message |= (this.data[this.position++] & 0x7f) << 16;
      }
      return message;
   }

   /**
    * Marks the selected track as ended.
    */
   void markTrackEnded() {
      this.position = -1;
   }

   /**
    * True when every track has ended.
    */
   boolean isFinished() {
      for (int track = 0; track < this.trackPositions.length; ++track) {
         if (this.trackPositions[track] >= 0) {
            return false;
         }
      }
      return true;
   }

   /**
    * The unended track whose next event comes first.
    */
   int nextTrack() {
      int best = 0;
      int bestTime = Integer.MAX_VALUE;
      for (int track = 0; track < this.trackPositions.length; ++track) {
         if (this.trackPositions[track] >= 0 && this.trackTimes[track] < bestTime) {
            best = track;
            bestTime = this.trackTimes[track];
         }
      }
      return best;
   }

   int nextTrackAlt() {
      return this.nextTrack();
   }

   /**
    * Starts every track again for a loop; time goes on from loopStart.
    */
   void restart(long loopStart) {
      this.loopOffset = loopStart;
      for (int track = 0; track < this.trackStarts.length; ++track) {
         this.trackPositions[track] = this.trackStarts[track];
         this.trackTimes[track] = 0;
         this.runningStatus[track] = 0;
         this.selectTrack(track);
         this.readDeltaTime(track);
         this.saveTrackPosition(track);
      }
   }

   /**
    * Notes the tick and value of every tempo change in the song, in tick order.
    */
   private void collectTempos() {
      java.util.TreeMap<Integer, Integer> tempos = new java.util.TreeMap<>();
      for (int track = 0; track < this.trackStarts.length; ++track) {
         int tick = 0;
         this.selectTrack(track);
         int end = track + 1 < this.trackStarts.length ? this.trackStarts[track + 1] - 8 : this.data.length;
         int running = 0;
         while (this.position < end) {
            tick += this.readVarInt();
            int status = this.data[this.position] & 0xff;
            if (status < 128) {
               status = running;
            } else {
               ++this.position;
            }
            if (status == 0xff) {
               int type = this.data[this.position++] & 0xff;
               int length = this.readVarInt();
               if (type == 0x51 && length == 3) {
                  tempos.put(tick, (this.data[this.position] & 0xff) << 16 | (this.data[this.position + 1] & 0xff) << 8 | this.data[this.position + 2] & 0xff);
               }
               this.position += length;
               if (type == 0x2f) {
                  break;
               }
            } else if (status == 0xf0 || status == 0xf7) {
               this.position += this.readVarInt();
            } else {
               running = status;
               int command = status & 0xf0;
               this.position += command == 0xc0 || command == 0xd0 ? 1 : 2;
            }
         }
      }
      this.tempoCount = tempos.size();
      this.tempoTicks = new int[this.tempoCount];
      this.tempoValues = new int[this.tempoCount];
      int i = 0;
      for (java.util.Map.Entry<Integer, Integer> entry : tempos.entrySet()) {
         this.tempoTicks[i] = entry.getKey();
         this.tempoValues[i++] = entry.getValue();
      }
      this.position = 0;
   }

   /**
    * Marks in song the programs it selects and the keys it plays on each, as PatchNodes.
    */
   static void collectPrograms(byte[] song, LevelSource source) {
      MidiTrackReader reader = new MidiTrackReader();
      reader.load(song);
      int[] programs = new int[16];
      for (int track = 0; track < reader.trackCount(); ++track) {
         reader.selectTrack(track);
         int end = track + 1 < reader.trackStarts.length ? reader.trackStarts[track + 1] - 8 : song.length;
         while (reader.position >= 0 && reader.position < end) {
            reader.readVarInt();
            int message = reader.readMessage(track);
            if (message == 1) {
               break;
            }
            int command = message & 0xf0;
            int channel = message & 0xf;
            if (command == 0xc0) {
               programs[channel] = message >> 8 & 0x7f;
            } else if (command == 0x90 && (message >> 16 & 0x7f) > 0) {
               PatchNode patch = (PatchNode) source.patches.getEntry(programs[channel]);
               if (patch == null) {
                  patch = new PatchNode();
                  patch.key = programs[channel];
                  source.patches.putNode(patch, programs[channel]);
               }
               patch.data[message >> 8 & 0x7f] = 1;
            }
         }
      }
   }

   private int readVarInt() {
      int value = 0;
      int b;
      do {
         b = this.data[this.position++];
         value = value << 7 | b & 0x7f;
      } while (b < 0);
      return value;
   }

   private int readShort() {
      int value = (this.data[this.position] & 0xff) << 8 | this.data[this.position + 1] & 0xff;
      this.position += 2;
      return value;
   }

   private int readInt() {
      int value = (this.data[this.position] & 0xff) << 24 | (this.data[this.position + 1] & 0xff) << 16 | (this.data[this.position + 2] & 0xff) << 8 | this.data[this.position + 3] & 0xff;
      this.position += 4;
      return value;
   }
}
