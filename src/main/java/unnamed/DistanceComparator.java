/*
 * Orders chat player entries so that those on the client's current world come first when ascending
 * and last when not; every other pair goes to compareChecked from ChatComparator. The file also
 * computes cached height and radius bounds for a Model2. When FrameState.pendingReset is set, it
 * refreshes the friends chat and resets the friend chat status of tracked players, once.
 */
package unnamed;

public class DistanceComparator extends ChatComparator {

  int compareChat(ChatPlayerEntry first, ChatPlayerEntry second, int fillerFlag) {
    try {
      // Each side is multiplied by its own constant before the test; a match means first is on the
      // current world.
      if (1504687499 * client.currentWorld == first.world * 762235433) {
         if (fillerFlag >= -1879681931) {
            throw new IllegalStateException();
         }

         if (second.world * 762235433 != 1504687499 * client.currentWorld) {
            if(fillerFlag >= -1879681931) {
               throw new IllegalStateException();
            }

            // Only first is on the current world: -1 when ascending places it earlier, 1 places it
            // later.
            return ascending?-1:1;
         }
      } else if (second.world * 762235433 == 1504687499 * client.currentWorld) {
         if(fillerFlag >= -1879681931) {
            throw new IllegalStateException();
         }

         return ascending?1:-1;
      }

      // Both entries or neither are on the current world, so world gives no order and
      // compareChecked breaks the tie.
      return this.compareChecked(first, second, 1588800245);
   } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "eq.aq(" + ')');
   }
}

  @Override
  public int compare(Object first, Object second) {
     try {
        // An argument that is not a ChatPlayerEntry fails the cast, and the ClassCastException
        // leaves wrapped by ExceptionWrapper.
        return this.compareChat((ChatPlayerEntry)first, (ChatPlayerEntry)second, -1901917869);
     } catch (RuntimeException e) {
        throw ExceptionWrapper.wrap(e, "eq.compare(" + ')');
     }
  }

  static final int SCORE_BASE = 75;

  final boolean ascending;

  static final int MAX_RANGE = 65536;

  static Object cache;

  public DistanceComparator(boolean ascending) {
     this.ascending = ascending;
  }

  public static void computeBounds(Model2 model)
   {
      if (model == null) {
         model.markInvalid();
         return;
      }

      // boundsState is set to 1 before the scan, so later calls return at once while it stays 1.
      if (model.boundsState != 1) {
         model.boundsState = 1;
         float maxDepth = 0.0F;
         float maxY = 0.0F;
         float maxRadiusSquared = 0.0F;

         // With no vertices, all three maxima stay 0. Example: vertices (3,-4,4) and (0,2,0) give
         // maxDepth 4, maxY 2 and maxRadiusSquared 25, so radius becomes 5.
         for (int i = 0; i < model.vertexCount; ++i) {
            float x = model.xs[i];
            float y = model.ys[i];
            float z = model.zs[i];
            if (-y > maxDepth) {
               maxDepth = -y;
            }

            if (y > maxY) {
               maxY = y;
            }

            float radiusSquared = x * x + z * z;
            if (radiusSquared > maxRadiusSquared) {
               maxRadiusSquared = radiusSquared;
            }
         }

         model.maxHeight = (int) Math.ceil(maxY);
         model.minHeight = (int) Math.ceil(maxDepth) * 720764803;
         model.radius = (int) Math.ceil(Math.sqrt(maxRadiusSquared));
         model.boundRadius = (int) Math.ceil(Math.sqrt((double) (model.radius * model.radius + model.minHeight * 307267371 * (model.minHeight * 307267371))));
         // outerRadius adds to boundRadius the rounded-up distance built from radius and
         // maxHeight. With radius 5 and maxHeight 2, that term is ceil(sqrt(29)) = 6.
         model.outerRadius = model.boundRadius + (int) Math.ceil(Math.sqrt((double) (model.radius * model.radius + model.maxHeight * model.maxHeight)));
      }
   }

  /**
   * Measures the model's bounds before it is drawn; see computeBounds.
   */
  public static void prepare(Model2 model) {
    computeBounds(model);
  }

  public int compareEntries(Object a, Object b) {
    return compareChat((ChatPlayerEntry) a, (ChatPlayerEntry) b, -2135368877);
  }

  static final void resetActorFlags(int fillerFlag) {
    try {
      if (FrameState.pendingReset) {
        if(fillerFlag == 1535636446) {
          throw new IllegalStateException();
        }

        if (null != NameFlags.friendsChat) {
          if(fillerFlag == 1535636446) {
            return;
          }

          NameFlags.friendsChat.refresh(-1921668717);
        }

        for (Scene scene : (Iterable<Scene>) client.worldViews) {

          // Each id in activeIndices is looked up in ElementType2.activeHandler's table; ids with
          // no entity there are skipped.
          for (int index = 0; index < 603907057 * client.trackedPlayers.activeCount; ++index) {
            int id = client.trackedPlayers.activeIndices[index];
            PlayerEntity entity = (PlayerEntity) ElementType2.activeHandler.table.lookup(id);
            if (null != entity) {
              if(fillerFlag == 1535636446) {
                throw new IllegalStateException();
              }

              entity.resetFriendChatStatus((byte) -106);
            }
          }
        }

        // Clearing the flag makes the reset run once for each time pendingReset is set.
        FrameState.pendingReset = false;
      }
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "eq.bs(" + ')');
    }
  }

  public int compareEntries(ChatPlayerEntry first, ChatPlayerEntry second, int guard) {
    return compareChat(first, second, -1901917869);
  }

  /** The music volume heard, set from the music volume and the volume factor of the preferences. */
  static final RouteResolver routeTable = new RouteResolver();
}
