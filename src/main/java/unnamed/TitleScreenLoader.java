/*
 * Answers every ConfigProvider lookup with TitleState.DEFAULT and loads the title screen. The
 * first load decodes the background from one archive and the title sprites from the other, picks a
 * logo from the world flags, resets login state and draws the background and logo. Once
 * FriendNode.titleLoaded is set, later calls skip all asset work and only re-set the cache index
 * for state 4. Several branches throw IllegalStateException when check equals one fixed value.
 */
package unnamed;

final class TitleScreenLoader implements ConfigProvider {

	static final int MAX_TITLE_LOOPS = 90;

	static final int DEFAULT_STATE = 1;

	@Override
	public TitleState getSecondary() {
		return TitleState.DEFAULT;
	}

	@Override
	public TitleState getFor(int index) {
		try {
			return TitleState.DEFAULT;
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wh.aq(" + ')');
		}
	}

	@Override
	public TitleState getPrimary() {
		return TitleState.DEFAULT;
	}

	static void loadTitleScreen(Adapter archive0, Adapter archive1, TextFont data, boolean resetInput, int state, int check) {
		try {
			// Already loaded: the only work left is the state 4 cache index update, then an early
			// return.
			if (FriendNode.titleLoaded) {
				if (check != -1616209696) {
					if (4 == state) {
						if (check != -1616209696) {
							TileLocation.setCacheIndex(4, 2115344033);
						}
						else {
							throw new IllegalStateException();
						}
					}

					return;
				}
				else {
					throw new IllegalStateException();
				}
			}
			else {
				// State 0 resets chat using resetInput; any other state becomes the cache index.
				if (state == 0) {
					if (check != -1616209696) {
						ChatPlayerEntry.resetChat(resetInput, (byte) -20);
					}
					else {
						throw new IllegalStateException();
					}
				}
				else {
					TileLocation.setCacheIndex(state, 2032166438);
				}

				DrawUtils.reset();
				CacheManager.sharedCache = ImageUtils.decodeImage(archive0.getFile("title.jpg", "", -776531662), -1056371567);
				client.tickLoading(-1);
				CacheUtil.sharedCache = CacheManager.sharedCache.copy();
				client.tickRendering(-1);
				// The first matching flag chooses the logo, checked in this order: bit 29, bit 30,
				// bit 8, bit 11, else the plain logo. An earlier flag wins when several are set.
				int worldFlags = 1646991613 * client.stateFlags;
				if ((worldFlags & CollisionFlag.FLAG_BIT_29.getMask(-2120096317)) != 0) {
					if (check == -1616209696) {
						throw new IllegalStateException();
					}

					WidgetEntry.owner = Adapter.loadSprite(archive1, "logo_deadman_mode", "", 1951126803);
				}
				else if ((worldFlags & CollisionFlag.FLAG_BIT_30.getMask(-1765975597)) != 0) {
					if (check == -1616209696) {
						throw new IllegalStateException();
					}

					WidgetEntry.owner = Adapter.loadSprite(archive1, "logo_seasonal_mode", "", 1152877185);
				}
				else if ((worldFlags & CollisionFlag.FLAG_BIT_8.getMask(-1530405488)) != 0) {
					WidgetEntry.owner = Adapter.loadSprite(archive1, "logo_speedrunning", "", 983817857);
				}
				else if ((worldFlags & CollisionFlag.FLAG_BIT_11.getMask(-1578114851)) != 0) {
					if (check == -1616209696) {
						throw new IllegalStateException();
					}

					WidgetEntry.owner = Adapter.loadSprite(archive1, "logo_ugc_world", "", 878681551);
				}
				else {
					WidgetEntry.owner = Adapter.loadSprite(archive1, "logo", "", 2037321568);
				}

				ClientPreferences.sharedSprite = Adapter.loadSprite(archive1, "titlebox", "", 1469589062);
				AbstractLayout.titleButton = Adapter.loadSprite(archive1, "titlebutton", "", 875877552);
				WidgetWalker.sharedState = Adapter.loadSprite(archive1, "titlebutton_large", "", 1327397981);
				TitleSprites.playNowText = Adapter.loadSprite(archive1, "play_now_text", "", 1406176751);
				Adapter.loadSprite(archive1, "titlebutton_wide42,1", "", 1281115518);
				WorldMapArea.icons = SoundEngine.loadByName(archive1, "runes", "", 6);
				MuteSprites.titleMute = SoundEngine.loadByName(archive1, "title_mute", "", 94);
				OptionSprites.radioButton = Adapter.loadSprite(archive1, "options_radio_buttons,0", "", 2096401519);
				TileLocation.sharedCache = Adapter.loadSprite(archive1, "options_radio_buttons,4", "", 2051590328);
				StatLevels.activeConfig = Adapter.loadSprite(archive1, "options_radio_buttons,2", "", 2072653406);
				MoveMode.radioSprite = Adapter.loadSprite(archive1, "options_radio_buttons,6", "", 1792598276);
				// Radio button size is taken from the sprite loaded just above, so this must
				// follow that load.
				PlayerSync.instanceCount = 1954345869 * OptionSprites.radioButton.width;
				Node2.radioHeight = OptionSprites.radioButton.height * 347192909;
				// The rune sprites and the given font's metrics form the icon font.
				MapLoader.iconFont = new IconFont(WorldMapArea.icons, data.metrics);
				// A reset clears username and password and starts an empty eight-line message
				// buffer.
				if (resetInput) {
					if (check == -1616209696) {
						throw new IllegalStateException();
					}

					Config.loginUsername = "";
					client.resetInput(-1);
					Config.loginPassword = "";
					Config.messageLines = new String[8];
					Config.messageCount = 0;
				}

				LoginStep.current = 0;
				PacketHandler.pendingText = "";
				Config.needsRedraw = true;
				Config.busy = false;
				TitleSetup.prepare(1142190237);
				RenderHelper.clear((byte) 36);
				RequestWorker.handler.sendHandshake(false, 303807924);
				// Set only after every asset and the handshake succeed, so an exception earlier
				// leaves it false and the next call loads again.
				FriendNode.titleLoaded = true;
				// The offset is derived from the canvas width minus 765, halved; the background
				// and logo draws below are placed relative to it.
				Config.offsetX = (SceneEntity.canvasWidth * -191727221 - 765) / 2 * 39041667;
				Config.contentX = -137446167 * Config.offsetX + 152928398;
				LevelComparator.counter = Config.contentX * -1152378445 - 1662408268;
				CacheManager.sharedCache.drawAt(-1838029781 * Config.offsetX, 0);
				CacheUtil.sharedCache.drawAt(382 + Config.offsetX * -1838029781, 0);
				// Centres the logo horizontally on the point 382 pixels right of the offset, 18
				// pixels from the top.
				WidgetEntry.owner.drawSprite(382 + -1838029781 * Config.offsetX - WidgetEntry.owner.width / 2, 18);
			}
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wh.ae(" + ')');
		}
	}

	@Override
	public TitleState getTertiary() {
		return TitleState.DEFAULT;
	}
}
