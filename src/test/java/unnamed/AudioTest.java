package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.List;

import net.runelite.api.events.AreaSoundEffectPlayed;
import net.runelite.api.events.SoundEffectPlayed;

import org.junit.jupiter.api.Test;

/**
 * Sound effect synthesis and the music synth, on data made here.
 */
class AudioTest {

   static void putShort(ByteArrayOutputStream out, int v) {
      out.write(v >> 8);
      out.write(v);
   }

   static void putInt(ByteArrayOutputStream out, int v) {
      putShort(out, v >> 16);
      putShort(out, v);
   }

   static long energy(int[] samples, int from, int to) {
      long sum = 0;
      for (int i = from; i < to; ++i) {
         sum += (long) samples[i] * samples[i];
      }
      return sum;
   }

   static int peak(int[] samples) {
      int peak = 0;
      for (int value : samples) {
         peak = Math.max(peak, Math.abs(value));
      }
      return peak;
   }

   /**
    * An archive whose groups are in memory, as an archive holds them once fetched: group g holds
    * the files groups[g].
    */
   static Archive2 archiveOf(byte[][]... groups) {
      Archive2 archive = new Archive2(false, false) {
         void requestBlock(int group, int guard) {
         }

         int getSegmentProgress(int group, int guard) {
            return 100;
         }

         public void requestIndex(int group, byte guard) {
         }
      };
      archive.sizes = new int[groups.length];
      archive.indexTables = new int[groups.length][];
      archive.blocks = new Object[groups.length];
      archive.extras = new Object[groups.length][];
      for (int group = 0; group < groups.length; ++group) {
         archive.sizes[group] = groups[group].length;
         archive.extras[group] = java.util.Arrays.copyOf(groups[group], groups[group].length, Object[].class);
      }
      return archive;
   }

   /**
    * A synthesized sound effect of one channel: one oscillator of the waveform at hz, its volume
    * going from volumeFrom to volumeTo over durationMs; the other nine slots empty.
    */
   static byte[] soundEffect(int form, int hz, int volumeFrom, int volumeTo, int durationMs) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      out.write(form); // pitch envelope: the waveform, hz throughout
      putInt(out, hz * 100);
      putInt(out, hz * 100);
      out.write(2);
      putShort(out, 0);
      putShort(out, 0);
      putShort(out, 65535);
      putShort(out, 0);
      out.write(0); // volume envelope: a ramp from volumeFrom to volumeTo
      putInt(out, volumeFrom);
      putInt(out, volumeTo);
      out.write(2);
      putShort(out, 0);
      putShort(out, 0);
      putShort(out, 65535);
      putShort(out, 65535);
      putShort(out, 100); // one oscillator at full volume, no offset or delay
      putShort(out, 0);
      putShort(out, 0);
      putShort(out, 0); // end of oscillators
      putShort(out, 0); // no echo
      putShort(out, 0);
      putShort(out, durationMs);
      putShort(out, 0); // delay
      out.write(0); // no filter
      for (int slot = 1; slot < 10; ++slot) {
         out.write(0);
      }
      putShort(out, 0); // loop start and end
      putShort(out, 0);
      return out.toByteArray();
   }

   /**
    * Effect 3 of the sound archive, a 440 Hz square tone whose volume rises from 0 to full over
    * 400 ms, loaded and mixed as an area sound loads it: the samples are not silent, and the last
    * quarter is louder than the first.
    */
   @Test
   void soundEffectFollowsItsEnvelope() {
      Archive2 sounds = archiveOf(new byte[0][], new byte[0][], new byte[0][], new byte[][]{soundEffect(1, 440, 0, 20000, 400)});
      short[] pcm = SoundTrack.load(sounds, 3, 0).renderSamples(false).data;

      int count = 400 * 22050 / 1000;
      int[] samples = new int[pcm.length];
      for (int i = 0; i < pcm.length; ++i) {
         samples[i] = pcm[i];
      }
      assertEquals(count, samples.length);
      assertTrue(energy(samples, 0, count) > 0);
      assertTrue(energy(samples, count * 3 / 4, count) > 4 * energy(samples, 0, count / 4));
   }

   /** A one-note song (middle C for one beat) on program 0, as a MIDI file. */
   static byte[] oneNoteSong() {
      ByteArrayOutputStream song = new ByteArrayOutputStream();
      song.writeBytes("MThd".getBytes());
      putInt(song, 6);
      putShort(song, 0);
      putShort(song, 1);
      putShort(song, 96);
      byte[] track = { 0, (byte) 0xc0, 0, 0, (byte) 0x90, 60, 100, 96, (byte) 0x80, 60, 0, 0, (byte) 0xff, 0x2f, 0 };
      song.writeBytes("MTrk".getBytes());
      putInt(song, track.length);
      song.writeBytes(track);
      return song.toByteArray();
   }

   /** The instrument of program 0: synthesized sample 0, looped, over every key, root key 60. */
   static byte[] loopedSamplePatch() {
      ByteArrayOutputStream patch = new ByteArrayOutputStream();
      patch.write(128); // volume
      patch.write(1); // one envelope setting, all plain
      for (int i = 0; i < 9; ++i) {
         patch.write(0);
      }
      patch.write(1); // one key range over every key
      patch.write(0);
      patch.write(127);
      putShort(patch, 0); // synthesized sample 0
      putShort(patch, 0x8000 | 60 << 8); // looped, root key 60
      patch.write(100);
      patch.write(64);
      patch.write(0);
      patch.write(0);
      return patch.toByteArray();
   }

   /**
    * A one-note song on program 0, whose instrument plays synthesized sample 0 (a looped sine of
    * amplitude 20000): the synth loads the instrument and its sample from the archives as the
    * music task does, and at its full volume renders the note near the sample's own level, within
    * the 16-bit range.
    */
   @Test
   void midiSongRendersToSound() {
      MidiSynth synth = startedSong();
      int[] pcm = new int[22050];
      synth.fillBlock(pcm, 0, pcm.length);

      assertTrue(peak(pcm) > 15000 && peak(pcm) < 32768, "peak " + peak(pcm));
   }

   static MidiSynth startedSong() {
      Archive2 instruments = archiveOf(new byte[][]{loopedSamplePatch()});
      ModelLoader samples = new ModelLoader(archiveOf(new byte[][]{soundEffect(2, 220, 20000, 20000, 200)}), archiveOf(new byte[][]{new byte[0]}));
      MidiSynth synth = new MidiSynth(SoundSystem.INSTANCE);
      LevelSource source = new LevelSource(oneNoteSong());
      assertTrue(synth.queueEvents(source, instruments, samples, (byte) 127));
      synth.startSong(source, false);
      return synth;
   }

   /** Each way of passing over part of the song steps as far through it as rendering it does. */
   @Test
   void midiSongIsPassedOverAtTheRenderingStep() {
      MidiSynth rendered = startedSong();
      rendered.fillOne(4410);
      MidiSynth[] passed = {startedSong(), startedSong(), startedSong(), startedSong(), startedSong()};
      passed[0].writeLevel(4410);
      passed[1].fillOneAlt(4410);
      passed[2].mixBlockAlt(new int[4410], 0, 4410);
      passed[3].fillBlockAlt(new int[4410], 0, 4410);
      passed[4].fillBlockB(new int[4410], 0, 4410);
      for (MidiSynth synth : passed) {
         assertEquals(rendered.sampleCounter, synth.sampleCounter);
      }
   }

   /** Every attenuation of a filter section comes from its gain: 13107 units (20 dB) give 0.9. */
   @Test
   void toneFilterSectionAttenuatesByItsGain() {
      ToneFilter filter = new ToneFilter();
      filter.gainTable[0][0][0] = 13107;
      filter.gainTable[0][1][0] = 13107;
      filter.freqTable[0][0][0] = 30000;
      assertEquals(0.9f, filter.attenuationAt(0, 0, 0.5f), 0.001f);
      assertEquals(0.9f, filter.attenuationMixed(0, 0, 0.5f), 0.001f);
   }

   /** Hands a packet body to the client's dispatch, as its packet read does. */
   static void dispatch(ServerPacket kind, byte... body) {
      System.arraycopy(body, 0, client.connection.buffer.buf, 0, body.length);
      client.connection.buffer.setPos(0);
      client.decodePacket(kind, body.length);
   }

   /**
    * A sound-effect packet through the client's dispatch fills a slot of the client's sound queue
    * and posts SoundEffectPlayed; the loop's ticks count its delay down, then play effect 3 of the
    * sound effects archive on the mixer at the effect's own level (full sound effect volume), as
    * often as the packet's loop count, 2, asks (the effect has no loop points), and free the slot. While
    * the effect's group is being fetched a due sound waits for it. An area sound packet posts
    * AreaSoundEffectPlayed with its tile and range; out of the local player's range the sound is
    * dropped unheard. With the sound effect volume off nothing is queued.
    */
   @Test
   void soundEffectPacketPlaysAfterItsDelay() {
      List<Object> posted = SceneTest.hostEvents();
      Storage.preferences = new ClientPreferences();
      Archive2 sounds = archiveOf(new byte[0][], new byte[0][], new byte[0][], new byte[][]{soundEffect(1, 440, 20000, 20000, 400)});
      Indexes.soundArchive = sounds;
      client.soundEffects.clear();
      SoundMixer mixer = SoundSystem.INSTANCE.mixer;
      synchronized (mixer) {
         mixer.getChildren().clear();
      }
      dispatch(ServerPacket.SOUND_EFFECT, (byte) 0, (byte) 3, (byte) 2, (byte) 0, (byte) 2);
      SoundEffectPlayed played = (SoundEffectPlayed) posted.get(posted.size() - 1);
      assertEquals(3, played.getSoundId());
      assertEquals(2, played.getDelay());

      client.soundEffects.playDue();
      assertEquals(1, client.soundEffects.getSize());
      assertTrue(mixer.getChildren().sentinel.prev == mixer.getChildren().sentinel);
      client.soundEffects.playDue();
      assertEquals(0, client.soundEffects.getSize());
      ActiveSound sound;
      synchronized (mixer) {
         sound = (ActiveSound) mixer.getChildren().sentinel.prev;
         mixer.resetChild(sound);
      }
      int length = 400 * 22050 / 1000;
      int[] pcm = new int[length * 3];
      sound.render(pcm, 0, pcm.length);
      assertTrue(peak(pcm) > 19000 && peak(pcm) <= 20000, "peak " + peak(pcm));
      assertEquals(energy(pcm, 0, length), energy(pcm, length, length * 2));
      assertEquals(0, energy(pcm, length * 2, length * 3));

      byte[] effect = (byte[]) sounds.extras[3][0];
      sounds.extras[3][0] = null;
      dispatch(ServerPacket.SOUND_EFFECT, (byte) 0, (byte) 3, (byte) 1, (byte) 0, (byte) 0);
      client.soundEffects.playDue();
      assertEquals(1, client.soundEffects.getSize());
      sounds.extras[3][0] = effect;
      client.soundEffects.playDue();
      assertEquals(0, client.soundEffects.getSize());
      assertTrue(mixer.getChildren().sentinel.prev instanceof ActiveSound);
      synchronized (mixer) {
         mixer.getChildren().clear();
      }

      PlayerList.localPlayer = new PlayerEntity(1);
      PlayerList.localPlayer.localX = (50 * 128 + 64) * -592059237;
      PlayerList.localPlayer.localY = (50 * 128 + 64) * -1335816413;
      Scene current = GameContext.current;
      GameContext.current = new Scene(-1, 104, 104);
      dispatch(ServerPacket.AREA_SOUND, (byte) 0, (byte) 3, (byte) 10, (byte) 10, (byte) 5, (byte) 1, (byte) 0, (byte) 0);
      GameContext.current = current;
      AreaSoundEffectPlayed area = (AreaSoundEffectPlayed) posted.get(posted.size() - 1);
      assertEquals(3, area.getSoundId());
      assertEquals(10, area.getSceneX());
      assertEquals(5, area.getRange());
      assertEquals(1, client.soundEffects.getSize());
      client.soundEffects.playDue();
      PlayerList.localPlayer = null;
      assertEquals(0, client.soundEffects.getSize());
      assertTrue(mixer.getChildren().sentinel.prev == mixer.getChildren().sentinel);

      ClientPreferences.setSoundEffectVolumeOf(Storage.preferences, 0);
      dispatch(ServerPacket.SOUND_EFFECT, (byte) 0, (byte) 8, (byte) 1, (byte) 0, (byte) 0);
      assertEquals(0, client.soundEffects.getSize());
   }

   /**
    * A play-song packet through the client's dispatch makes a playlist request for song 1 of the
    * music archive; the music commands that the loop runs each tick load it with its instrument
    * and sample, start it in the synth on the mixer and fade it in to the music volume. The next
    * song stops it; a change of the music volume reaches the song; a stop packet fades it out.
    */
   @Test
   void songPacketPlaysThroughThePlaylistTasks() {
      SceneTest.hostEvents();
      Storage.preferences = new ClientPreferences();
      CacheResource music = new CacheResource(null, null, new ResourceStreamer(), client.MUSIC_ARCHIVE, false, false, false, false, false);
      Archive2 songs = archiveOf(new byte[0][], new byte[][]{oneNoteSong()});
      music.sizes = songs.sizes;
      music.indexTables = songs.indexTables;
      music.blocks = songs.blocks;
      music.extras = songs.extras;
      EventKind.KIND_OPEN = music;
      EntityQueue.bindContext(archiveOf(new byte[][]{loopedSamplePatch()}), archiveOf(new byte[][]{soundEffect(2, 220, 20000, 20000, 200)}), archiveOf(new byte[][]{new byte[0]}), null);
      dispatch(ServerPacket.PLAY_SONG, (byte) 0, (byte) 1);
      for (int tick = 0; tick < 10 && !EntityQueue.commandList.isEmpty(); ++tick) {
         EntityQueue.runCommands();
      }

      assertTrue(EntityQueue.commandList.isEmpty());
      MusicRequest request = (MusicRequest) EntityQueue.pendingEntities.get(0);
      assertEquals(1, request.getArchiveId());
      assertTrue(request.player.isPlaying(0));
      assertEquals(127.0F, request.speed);

      // The next song stops the one playing and takes its place, and is heard.
      dispatch(ServerPacket.PLAY_SONG, (byte) 0, (byte) 1);
      for (int tick = 0; tick < 10 && !EntityQueue.commandList.isEmpty(); ++tick) {
         EntityQueue.runCommands();
      }
      assertFalse(request.player.isPlaying(0));
      assertEquals(1, EntityQueue.pendingEntities.size());
      MusicRequest next = (MusicRequest) EntityQueue.pendingEntities.get(0);
      assertTrue(next != request && next.player.isPlaying(0));
      int[] pcm = new int[2205];
      next.player.fillBlock(pcm, 0, pcm.length);
      assertTrue(energy(pcm, 0, pcm.length) > 0);

      // A music volume changed in the preferences, as the loop applies it, goes to the song.
      ClientPreferences.setMusicVolumeAndPostOf(Storage.preferences, 64, 0);
      LevelComparator.handleOptionSelect(1233973117);
      assertEquals(64.0F, next.speed);
      // A stop after 1 tick, fading over 2: a tick's delay, half the volume a tick, then it stops.
      dispatch(ServerPacket.STOP_SONG, (byte) 0, (byte) 1, (byte) 0, (byte) 2);
      for (int tick = 0; tick < 3; ++tick) {
         EntityQueue.runCommands();
      }
      assertEquals(32.0F, next.speed);
      for (int tick = 0; tick < 10 && !EntityQueue.commandList.isEmpty(); ++tick) {
         EntityQueue.runCommands();
      }
      assertTrue(EntityQueue.pendingEntities.isEmpty());
      assertFalse(next.player.isPlaying(0));
      EventKind.KIND_OPEN = null;
      client.resources[client.MUSIC_ARCHIVE] = null;
   }

   /**
    * An area sound one tile wide, heard from 5 tiles, at full volume up to 2 tiles, in the local
    * world view: the loop's per-tick area sound update plays its loop at full volume while the
    * local player stands inside, fainter halfway out, and silent out of range.
    */
   @Test
   void ambientSoundFadesWithDistance() {
      // Opcode 78: effect 1, outer range 5 tiles, inner range 3 tiles.
      AmbientSound sound = inAreaSoundScene(new byte[]{78, 0, 1, 5, 3, 0});
      try {
         // x from 1280 to 1408: the first tick starts the loop silent, the next one sets its volume.
         standAt(1300, 1300);
         standAt(1300, 1300);
         assertEquals(127, sound.fadingSound.getVolume());
         // 512 units right of the area, 448 past the free half tile: half of the 384-unit fade.
         standAt(1408 + 512, 1300);
         assertEquals(64, sound.fadingSound.getVolume());
         standAt(1408 + 800, 1300);
         assertEquals(0, sound.fadingSound.getVolume());
      } finally {
         leaveAreaSoundScene();
      }
   }

   /**
    * The same area sound with the in-out expo fade curve (opcode 91, curve 18): a quarter of the
    * way into the fade it plays at 2^-6 of full volume, not thousands of times it.
    */
   @Test
   void ambientSoundsInOutExpoCurveIsFaintAQuarterIn() {
      AmbientSound sound = inAreaSoundScene(new byte[]{78, 0, 1, 5, 3, 91, 18, 0});
      try {
         // 608 units right of the area, 544 past the free half tile: a quarter of the fade in.
         standAt(1408 + 608, 1300);
         standAt(1408 + 608, 1300);
         assertEquals(2, sound.fadingSound.getVolume());
      } finally {
         leaveAreaSoundScene();
      }
   }

   /**
    * The local player in game, in a view whose one area sound, at tile 10, 10, has the definition
    * that these ItemRef opcodes decode to (its effect a tone); leaveAreaSoundScene puts all back.
    */
   static AmbientSound inAreaSoundScene(byte[] definitionOpcodes) {
      SceneTest.hostEvents();
      Storage.preferences = new ClientPreferences();
      Indexes.soundArchive = archiveOf(new byte[0][], new byte[][]{soundEffect(2, 220, 20000, 20000, 200)});
      ItemRef definition = new ItemRef();
      definition.decode(new Buffer4(definitionOpcodes));
      AmbientSound sound = new AmbientSound(-1, 0, 10, 10, 0, definition);
      PathInfo view = client.worldViews.createWorldViewRaw(74, 104, 104, 0, LayoutMode.defaultMode);
      view.ambientSounds.addLast(sound);
      sceneBefore = GameContext.localScene;
      stateBefore = client.gameState;
      GameContext.localScene = view;
      PlayerList.localPlayer = new PlayerEntity(1);
      client.gameState = client.IN_GAME * -1066431517;
      return sound;
   }

   static Scene sceneBefore;
   static int stateBefore;

   static void leaveAreaSoundScene() {
      PathInfo view = (PathInfo) GameContext.localScene;
      client.gameState = stateBefore;
      PlayerList.localPlayer = null;
      GameContext.localScene = sceneBefore;
      client.worldViews.releaseWorldView(view, (byte) 1);
   }

   /** The local player stands at x, y (local units) for one tick of the area sounds. */
   static void standAt(int x, int y) {
      PlayerList.localPlayer.localX = x * -592059237;
      PlayerList.localPlayer.localY = y * -1335816413;
      client.updateAreaSounds();
   }

   /**
    * Writes bit fields lowest bit first, as the compressed-sound decoder reads them.
    */
   static class BitWriter {
      final ByteArrayOutputStream out = new ByteArrayOutputStream();
      int current;
      int used;

      void bits(int value, int count) {
         for (int i = 0; i < count; ++i) {
            current |= (value >>> i & 1) << used;
            if (++used == 8) {
               out.write(current);
               current = 0;
               used = 0;
            }
         }
      }

      /** A code, first bit first. */
      void code(int value, int length) {
         for (int i = length - 1; i >= 0; --i) {
            bits(value >> i & 1, 1);
         }
      }

      byte[] finish() {
         if (used > 0) {
            out.write(current);
            current = 0;
            used = 0;
         }
         return out.toByteArray();
      }
   }

   /** Setup: one floor of two points at 0 and 32, multiplier 1. */
   static void oneFloor(BitWriter setup) {
      setup.bits(1, 6);
      setup.bits(0, 5);
      setup.bits(0, 2);
      setup.bits(5, 4);
   }

   /** Setup: one mapping of floor 0 and residue 0. */
   static void oneMapping(BitWriter setup) {
      setup.bits(1, 6);
      setup.bits(0, 16);
      setup.bits(0, 1);
      setup.bits(0, 1);
      setup.bits(0, 2);
      setup.bits(0, 8);
      setup.bits(0, 8);
      setup.bits(0, 8);
   }

   /** A compressed sound's header at 22050 Hz: its length in samples, then its packet count. */
   static ByteArrayOutputStream soundHeader(int samples, int packets) {
      ByteArrayOutputStream header = new ByteArrayOutputStream();
      putInt(header, 22050);
      putInt(header, samples);
      putInt(header, 0);
      putInt(header, 0);
      header.write(0);
      putShort(header, packets);
      return header;
   }

   /**
    * A sine tone coded in 64-sample blocks (a flat floor, the spectrum in steps of 1/8) comes back
    * from the decoder close to the tone.
    */
   @Test
   void compressedSoundDecodesToItsTone() {
      int size = 64;
      int half = size / 2;
      int blocks = 40;
      double[] tone = new double[half * blocks];
      for (int i = 0; i < tone.length; ++i) {
         tone[i] = 0.04 * Math.sin(i * 2 * Math.PI * 5.5 / half);
      }

      BitWriter setup = new BitWriter();
      setup.bits(6, 4); // block sizes 64 and 64
      setup.bits(6, 4);
      setup.bits(2, 8); // two codebooks
      setup.bits(1, 16); // book 0: the class book, one entry of one bit, no values
      setup.bits(1, 24);
      setup.bits(0, 1);
      setup.bits(0, 5);
      setup.bits(0, 4);
      setup.bits(1, 16); // book 1: 16 entries of 4 bits, values -1 to 0.875
      setup.bits(16, 24);
      setup.bits(0, 1);
      for (int e = 0; e < 16; ++e) {
         setup.bits(3, 5);
      }
      setup.bits(2, 4);
      setup.bits(Float.floatToIntBits(-1.0F), 32);
      setup.bits(Float.floatToIntBits(0.125F), 32);
      setup.bits(3, 4);
      setup.bits(0, 1);
      for (int e = 0; e < 16; ++e) {
         setup.bits(e, 4);
      }
      oneFloor(setup);
      setup.bits(1, 6); // one residue: values 0 to 32 in one partition, book 1 in pass 0
      setup.bits(1, 16);
      setup.bits(0, 24);
      setup.bits(half, 24);
      setup.bits(half - 1, 24);
      setup.bits(0, 6);
      setup.bits(0, 8);
      setup.bits(1, 3);
      setup.bits(0, 1);
      setup.bits(1, 8);
      oneMapping(setup);
      setup.bits(1, 6); // one mode: short block, mapping 0
      setup.bits(0, 1);
      setup.bits(0, 8);
      ByteArrayOutputStream data = new ByteArrayOutputStream();
      data.writeBytes(setup.finish());

      ByteArrayOutputStream header = soundHeader(half * (blocks - 1), blocks);
      for (int p = 0; p < blocks; ++p) {
         BitWriter packet = new BitWriter();
         packet.bits(1, 1); // floor used, flat at level 255
         packet.bits(255, 8);
         packet.bits(255, 8);
         packet.code(0, 1); // class 0
         for (int k = 0; k < half; ++k) {
            double sum = 0;
            for (int j = 0; j < size; ++j) {
               int at = p * half - half + j;
               double x = at >= 0 && at < tone.length ? tone[at] : 0;
               sum += x * SoundDecoder.slope(j < half ? (j + 0.5) / half : 1.0 - (j - half + 0.5) / half)
                     * Math.cos(Math.PI / half * (j + 0.5 + half / 2.0) * (k + 0.5));
            }
            packet.code(Math.max(0, Math.min(15, (int) Math.round(sum * 8 + 8))), 4);
         }
         byte[] bytes = packet.finish();
         putShort(header, bytes.length);
         data.writeBytes(bytes);
      }

      SoundDecoder decoder = new SoundDecoder(new ErrorNotifier());
      decoder.setData(data.toByteArray(), 0, (byte) 0);
      SoundDecoder.decodeHeader(decoder, new Buffer4(header.toByteArray()), (short) 0);
      TileData sound = decoder.render((short) 0);

      assertTrue(sound.data.length == half * (blocks - 1));
      double product = 0;
      double decodedEnergy = 0;
      double toneEnergy = 0;
      for (int i = half; i < sound.data.length; ++i) {
         double x = tone[i] * 32768;
         product += x * sound.data[i];
         decodedEnergy += (double) sound.data[i] * sound.data[i];
         toneEnergy += x * x;
      }
      assertTrue(decodedEnergy > 0);
      assertTrue(product / Math.sqrt(decodedEnergy * toneEnergy) > 0.9);
   }

   /**
    * A silent sound coded as a short, a long (four times as long) and a short block decodes to
    * its whole length: the long block overlaps both short ones.
    */
   @Test
   void compressedSoundWithALongBlockBetweenShortOnesDecodes() {
      BitWriter setup = new BitWriter();
      setup.bits(6, 4); // block sizes 64 and 256
      setup.bits(8, 4);
      setup.bits(1, 8); // one codebook: one entry of one bit, no values
      setup.bits(1, 16);
      setup.bits(1, 24);
      setup.bits(0, 1);
      setup.bits(0, 5);
      setup.bits(0, 4);
      oneFloor(setup);
      setup.bits(1, 6); // one residue: values 0 to 32 in one partition, no books
      setup.bits(1, 16);
      setup.bits(0, 24);
      setup.bits(32, 24);
      setup.bits(31, 24);
      setup.bits(0, 6);
      setup.bits(0, 8);
      setup.bits(0, 3);
      setup.bits(0, 1);
      oneMapping(setup);
      setup.bits(2, 6); // two modes: a short and a long block, both mapping 0
      setup.bits(0, 1);
      setup.bits(0, 8);
      setup.bits(1, 1);
      setup.bits(0, 8);
      ByteArrayOutputStream data = new ByteArrayOutputStream();
      data.writeBytes(setup.finish());

      // Block centres at 0, 80 and 160: the sound runs from the first centre to the last.
      ByteArrayOutputStream header = soundHeader(160, 3);
      int[] packets = {0b00, 0b001, 0b00}; // mode, for the long block its neighbours (short), floor unused
      for (int packet : packets) {
         putShort(header, 1);
         data.write(packet);
      }

      SoundDecoder decoder = new SoundDecoder(new ErrorNotifier());
      decoder.setData(data.toByteArray(), 0, (byte) 0);
      SoundDecoder.decodeHeader(decoder, new Buffer4(header.toByteArray()), (short) 0);
      TileData sound = decoder.render((short) 0);

      assertEquals(160, sound.data.length);
      for (short sample : sound.data) {
         assertEquals(0, sample);
      }
   }
}
