/*
 * Keeps the client's world views in a `NodeHashTable` keyed by long, along with one current view.
 * It also holds two parallel `HashMap`s from an int slot to a `StateEntry` and a `FlagHolder`, and
 * lookups fall back to default entries when a slot is missing. New views come from `addWorldView`,
 * which inserts the view and adds one fixed step to `worldViewCount`. `releaseWorldView` posts the
 * unload event, drops the view's map entries, releases and destroys the view, and subtracts one
 * step. The clear methods release every view, empty the table and both maps, restore the default
 * entries, and put the reset current view back under key 0. Iterating the holder iterates the
 * world-view table.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

import net.runelite.api.IndexedObjectSet;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.WorldEntityDespawned;
import net.runelite.api.events.WorldViewUnloaded;
import net.runelite.api.hooks.Callbacks;

public class StateHolder implements Iterable {

    /**
     * Returned by the binding lookups when a slot has no entry, and set back to
     * `FlagHolder.defaultHolder` on every clear.
     */
    FlagHolder defaultBinding;
    /**
     * Keyed by boxed Integer slot, in step with `bindingByIndex`: every put and remove in this
     * class touches both maps with the same key.
     */
    final HashMap stateByIndex;
    final HashMap bindingByIndex;
    /**
     * Changes by a fixed step of 1957763475 per add or release and is read back through a multiply
     * by -314119013. Only those paths should modify it.
     */
    int worldViewCount;
    StateEntry defaultState;
    final NodeHashTable worldViews;
    /**
     * Created through the open methods, which always pass plane 0 to `addWorldView`, so the
     * current view sits under table key 0.
     */
    PathInfo currentWorldView;
    public static int nextId;

    public void fireWorldViewUnloaded(PathInfo worldView) {
        // Does nothing for a null view. The unload event is posted only when the view has a loaded
        // scene, but the scene handler's despawn runs regardless, whenever a handler is set.
        if (worldView != null) {
            if (worldView.loadedScene != null)
                ClientHolder.activeClient.getCallbacks().post(new WorldViewUnloaded(worldView));
            if (client.sceneHandler != null)
                client.sceneHandler.despawnWorldView(worldView);
        }
    }

    public StateEntry getState(int slot) {
        // The constant is above the 912536054 threshold in `getStateOrDefault`, so a found entry
        // is returned rather than tripping the guard.
        return getStateOrDefault(slot, 1188148612);
    }

    public static void putStateStatic(StateHolder holder, int key, StateEntry state, FlagHolder binding, int dummy) {
        if (holder == null) {
            holder.putBindingState(key, state, binding, key);
            return;
        }
        try {
            // Writes both maps under the same key, so a later lookup of this slot finds a matching
            // state and binding.
            holder.stateByIndex.put(key, state);
            holder.bindingByIndex.put(key, binding);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ch.ab()");
        }
    }

    public static PathInfo getWorldViewOrCreate(StateHolder holder, int slot) {
        if (holder == null) holder.getWorldViewFromList(slot);
        return (PathInfo) holder.worldViews.find(slot);
    }

    public static PathInfo getCurrentWorldViewStatic(StateHolder holder, int dummy) {
        if (holder == null) holder.getWorldViewAtIndex(dummy);
        try {
            return holder.currentWorldView;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ch.ap()");
        }
    }

    public static PathInfo openWorldViewStatic(StateHolder holder, int slot, int x, int y) {
        if (holder == null) return holder.findWorldViewAtSlot(slot, slot);
        // Arguments shift position: slot, x and y land in `addWorldView`'s x, y and facing
        // parameters, while plane is fixed at 0.
        holder.currentWorldView = holder.addWorldView(0, slot, x, y, LayoutMode.defaultMode, -2035415653);
        return holder.currentWorldView;
    }

    void setDefaults(StateEntry state, FlagHolder binding, int dummy) {
        try {
            this.defaultState = state;
            this.defaultBinding = binding;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ch.af()");
        }
    }

    StateEntry getStateOrDefault(int slot, int salt) {
        try {
            // With a found entry and a salt of 912536054 or less, an `IllegalStateException` is
            // thrown, caught below and rewrapped as "ch.as()". A missing slot returns
            // `defaultState` whatever the salt.
            StateEntry entry = (StateEntry) stateByIndex.get(slot);
            if (null != entry) {
                if (salt <= 912536054) throw new IllegalStateException();
                return entry;
            }
            return defaultState;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ch.as()");
        }
    }

    void storeStateBinding(int slot, StateEntry state, FlagHolder binding) {
        stateByIndex.put(slot, state);
        bindingByIndex.put(slot, binding);
    }

    public static FlagHolder getBindingOrDefault(StateHolder holder, int slot, int salt) {
        if (holder == null) return holder.getBindingOrDefaultAt(slot, slot);
        try {
            // Same pattern as `getStateOrDefault`, but with a threshold of 922924315. Callers must
            // pass a larger salt to get stored bindings back.
            FlagHolder entry = (FlagHolder) holder.bindingByIndex.get(slot);
            if (entry != null) {
                if (salt <= 922924315) throw new IllegalStateException();
                return entry;
            }
            return holder.defaultBinding;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ch.ax()");
        }
    }

    public static void releaseWorldViewAt(StateHolder holder, int slot) {
        // Passes 67, which is above zero, so the guard in `releaseWorldView` lets the release
        // proceed.
        holder.releaseWorldView((PathInfo) holder.worldViews.find(slot), (byte) 67);
    }

    PathInfo createWorldViewRaw(int plane, int x, int y, int facing, LayoutMode mode) {
        PathInfo region = new PathInfo(plane, x, y, facing, mode);
        // Same as `addWorldView`, minus the exception wrapping: the view is keyed by its plane
        // value and counted one step.
        NodeHashTable.insertStatic2(worldViews, region, (long) plane);
        worldViewCount += 1957763475;
        return region;
    }

    void putBindingState(int slot, StateEntry state, FlagHolder binding, int dummy) {
        try {
            stateByIndex.put(slot, state);
            bindingByIndex.put(slot, binding);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ch.ab()");
        }
    }

    void clearAll() {
        // Each view is released before the table is emptied, so unload events and scene despawns
        // fire for all of them. The table itself is cleared only after the loop, so the iterator
        // isn't disturbed mid-walk.
        Iterator iterator = worldViews.iterator();
        while (iterator.hasNext()) {
            PathInfo region = (PathInfo) iterator.next();
            releaseWorldView(region, (byte) 0x66);
        }
        worldViews.clear();

        worldViewCount = 0;
        this.stateByIndex.clear();
        this.bindingByIndex.clear();
        this.defaultState = StateEntry.defaultEntry;
        this.defaultBinding = FlagHolder.defaultHolder;
        if (null != currentWorldView) {
            // The current view object outlives the clear: it is reset, reinserted under key 0, and
            // the count is set to exactly one step to match the single entry.
            currentWorldView.reset(990354768);
            NodeHashTable.insertStatic2(worldViews, currentWorldView, 0L);
            worldViewCount = 1957763475;
        }
    }

    PathInfo findWorldViewAt(int x, int y, byte flags) {
        try {
            Iterator iterator = iterator();
            while (iterator.hasNext()) {
                // A flags value of 6 or less throws on the first view visited and is rewrapped as
                // "ch.aa()". `findWorldViewAtSlot` passes 0x6a (106), so its calls pass every
                // guard.
                if (flags <= 6) throw new IllegalStateException();

                PathInfo region = (PathInfo) iterator.next();
                if (region.isHidden(1430881116)) {
                    if (flags <= 6) throw new IllegalStateException();
                    continue;
                }
                int regionX = region.baseX * 1129685275;
                int regionY = -1011578259 * region.baseY;
                int maxX = regionX + 465364039 * region.sizeX;
                int maxY = regionY + -74768297 * region.sizeY;
                // The bounds are half-open: if regionX is 10 and the width term is 5, maxX is 15,
                // so x = 14 matches and x = 15 does not. Hidden views are skipped, and the first
                // match in table order wins.
                if (x < regionX) continue;
                if (flags <= 6) throw new IllegalStateException();
                if (y < regionY) continue;
                if (flags <= 6) throw new IllegalStateException();
                if (x >= maxX) continue;
                if (y >= maxY) continue;
                if (flags <= 6) throw new IllegalStateException();
                return region;
            }
            // Falls back to the current view, which may be null, when no visible view contains the
            // point.
            return currentWorldView;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ch.aa()");
        }
    }

    public PathInfo getWorldViewAtIndex(int index) {
        return (PathInfo) worldViews.getAt(index);
    }

    Actor2 getEntityByIndex(int index, int salt) {
        try {
            // Searches the current view's entities. If there is no current view, the resulting
            // `NullPointerException` is rewrapped as "ch.ai()".
            return (Actor2) getCurrentWorldViewStatic(this, -2127293012).worldEntities.lookup(index);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ch.ai()");
        }
    }

    public static PathInfo lookupWorldView(StateHolder holder, int index, int dummy) {
        if (holder == null) holder.getWorldViewBySlot(index, index);
        try {
            return (PathInfo) holder.worldViews.find(index);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ch.aj()");
        }
    }

    int getWorldViewCount(int salt) {
        try {
            return -314119013 * worldViewCount;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ch.ad()");
        }
    }

    void removeStateAt(int slot, byte flags) {
        try {
            // Removing an absent slot from a `HashMap` is a no-op, so this is harmless for unknown
            // slots.
            stateByIndex.remove(slot);
            bindingByIndex.remove(slot);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ch.am()");
        }
    }

    void setDefaultBindings(StateEntry state, FlagHolder binding) {
        this.defaultState = state;
        this.defaultBinding = binding;
    }

    public PathInfo getWorldViewByIndex(int slot) {
        return lookupWorldView(this, slot, 2045308194);
    }

    public PathInfo findWorldViewAtSlot(int x, int y) {
        return findWorldViewAt(x, y, (byte) 0x6a);
    }

    void releaseWorldView(PathInfo worldView, byte dummy) {
        // The unload event fires before the guard and before anything is removed, so listeners
        // still see an intact view. A dummy of zero or less then throws after the event has
        // already gone out, and the exception is rewrapped as "ch.az()".
        fireWorldViewUnloaded(worldView);
        try {
            if (worldView != null) {
                if (dummy <= 0)
                    throw new IllegalStateException();

                // The map key is derived from the view id by the same multiply, so entries only
                // come out here if they were stored under that derived key.
                stateByIndex.remove(-982008075 * worldView.id);
                bindingByIndex.remove(-982008075 * worldView.id);
                PathInfo.release(worldView, 1462611229);
                worldView.destroy();
                worldViewCount -= 1957763475;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ch.az()");
        }
    }

    void removeStateEntries(int slot) {
        stateByIndex.remove(slot);
        bindingByIndex.remove(slot);
    }

    @Override
    public Iterator iterator() {
        try {
            // Backs the for-each loops in the position searches and `getActor`'s neighbours, so
            // iteration order is the table's order.
            return worldViews.iterator();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ch.iterator()");
        }
    }

    Actor2 getWorldEntityByKey(int index) {
        return (Actor2) getCurrentWorldViewStatic(this, -2143928987).worldEntities.lookup(index);
    }

    // drops every world view and re-registers the current one
    void clearWorldViews(byte flags) {
        try {
            Iterator iterator = worldViews.iterator();

            while (iterator.hasNext()) {
                // Flags of 2 or more throw only if the table holds at least one view. The
                // constructor passes -66, which passes both flags checks.
                if (flags >= 2) {
                    throw new IllegalStateException();
                }
                PathInfo grid = (PathInfo) iterator.next();
                releaseWorldView(grid, (byte) 0xf);
            }

            worldViews.clear();
            worldViewCount = 0;

            stateByIndex.clear();
            bindingByIndex.clear();

            defaultState = StateEntry.defaultEntry;
            defaultBinding = FlagHolder.defaultHolder;

            if (null != currentWorldView) {
                // With flags of 2 or more and a current view present, the method returns here: the
                // table stays empty and the count stays 0, so the current view is not reinserted.
                if (flags >= 2) {
                    return;
                }

                currentWorldView.reset(990354768);

                NodeHashTable.insertStatic2(worldViews, currentWorldView, 0L);

                worldViewCount = 1957763475;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ch.aw()");
        }
    }

    Actor2 getWorldEntityFor(int index) {
        return (Actor2) getCurrentWorldViewStatic(this, -2112881310).worldEntities.lookup(index);
    }

    void putStateEntry(int slot, StateEntry state, FlagHolder binding) {
        stateByIndex.put(slot, state);
        bindingByIndex.put(slot, binding);
    }

    void setDefaultState(StateEntry state, FlagHolder binding) {
        this.defaultState = state;
        this.defaultBinding = binding;
    }

    StateHolder() {
        this.stateByIndex = new HashMap(16);
        this.bindingByIndex = new HashMap(16);
        this.worldViews = new NodeHashTable(16);
        this.worldViewCount = 0;
        // At this point `currentWorldView` is still null, so this call only installs the default
        // entries; no view is inserted and the count stays 0.
        this.clearWorldViews((byte) -66);
    }

    void removeStateById(int slot) {
        this.stateByIndex.remove(slot);
        this.bindingByIndex.remove(slot);
    }

    void releaseWorldViewById(int index) {
        releaseWorldView((PathInfo) this.worldViews.find(index), (byte) 77);
    }

    void putBindingStateEntry(int slot, StateEntry state, FlagHolder binding) {
        stateByIndex.put(slot, state);
        bindingByIndex.put(slot, binding);
    }

    public PathInfo getWorldViewFromList(int index) {
        return (PathInfo) worldViews.getFromList(index);
    }

    PathInfo findWorldViewAtPosition(int x, int y) {
        // Same containment test as `findWorldViewAt`, without the flags guards or exception
        // wrapping.
        for (Object element : this) {
            PathInfo region = (PathInfo) element;
            if (region.isHidden(1452192658)) continue;
            int regionX = region.baseX * 1129685275;
            int regionY = -1011578259 * region.baseY;
            int maxX = regionX + region.sizeX * 465364039;
            int maxY = regionY + -74768297 * region.sizeY;
            if (x < regionX || y < regionY || x >= maxX || y >= maxY)
                continue;
            return region;
        }
        return currentWorldView;
    }

    PathInfo findWorldViewContaining(int x, int y) {
        for (Object element : this) {
            PathInfo region = (PathInfo) element;
            if (region.isHidden(2110193905)) continue;
            int regionX = region.baseX * 1129685275;
            int regionY = -1011578259 * region.baseY;
            int maxX = regionX + region.sizeX * 465364039;
            int maxY = regionY + -74768297 * region.sizeY;
            if (x < regionX || y < regionY || x >= maxX || y >= maxY)
                continue;
            return region;
        }
        return currentWorldView;
    }

    void releaseWorldViewObject(PathInfo worldView) {
        // Does the same removal as `releaseWorldView`, but posts no unload event and has no guard
        // argument.
        if (worldView != null) {
            stateByIndex.remove(-982008075 * worldView.id);
            bindingByIndex.remove(-982008075 * worldView.id);

            PathInfo.release(worldView, 1112474157);
            worldView.destroy();
            worldViewCount -= 1957763475;
        }
    }

    void releaseWorldViewEntries(PathInfo worldView) {
        if (worldView != null) {
            stateByIndex.remove(-982008075 * worldView.id);
            bindingByIndex.remove(-982008075 * worldView.id);
            PathInfo.release(worldView, -1351635795);
            worldView.destroy();
            worldViewCount -= 1957763475;
        }
    }

    FlagHolder getBindingById(int index) {
        // Has no salt guard, unlike `getBindingOrDefaultAt`: any stored binding is returned
        // directly.
        FlagHolder entry = (FlagHolder) bindingByIndex.get(index);
        return entry != null ? entry : defaultBinding;
    }

    public PathInfo getWorldViewAt(int index) {
        return (PathInfo) (Object) worldViews.find(index);
    }

    public PathInfo getCurrentWorldView() {
        return currentWorldView;
    }

    public PathInfo getActiveWorldView() {
        return currentWorldView;
    }

    int getCounter() {
        return -314119013 * worldViewCount;
    }

    public void fireWorldEntityDespawned(int id) {
        // Looks up the entity in `ElementType2.activeHandler`'s entities, not in this holder's
        // current view. Nothing is logged or posted when the id is absent.
        Actor2 entity = (Actor2) ElementType2.activeHandler.worldEntities.get(id);
        if (entity != null) {
            client.logger.debug("WorldEntity despawn: {}", entity.id * -955833931);
            ClientHolder.activeClient.getCallbacks().post(new WorldEntityDespawned(entity));
        }
    }

    Actor2 getWorldEntityById(int id) {
        return (Actor2) getCurrentWorldViewStatic(this, -2110660595).worldEntities.lookup(id);
    }

    /**
     * The world entity of the current view that carries world view id, as area sounds compare it
     * with the local player's; null when there is none or it is not one the friends-chat sync made.
     */
    Actor getActor(int id, int guard) {
        PathInfo view = currentWorldView;
        // A missing current view yields null, and the `instanceof` check then also filters out
        // null or non-Actor entities, so no cast can fail.
        Object entity = view == null ? null : view.worldEntities.lookup(id);
        return entity instanceof Actor ? (Actor) entity : null;
    }

    PathInfo openAndSetCurrent(int slot, int x, int y) {
        currentWorldView = addWorldView(0, slot, x, y, LayoutMode.defaultMode, -1004753551);
        return currentWorldView;
    }

    public PathInfo getWorldViewBySlot(int slot, int dummy) {
        try {
            return (PathInfo) this.worldViews.find(slot);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ch.aj()");
        }
    }

    int getCounterAlt() {
        return -314119013 * worldViewCount;
    }

    public PathInfo createWorldView(int plane, int x, int y, int facing, LayoutMode mode) {
        return addWorldView(plane, x, y, facing, mode, -659520575);
    }

    public void fireNpcDespawns(int slot) {
        PathInfo region = getWorldViewByIndex(slot);
        if (region != null) {
            Callbacks callbacks = ClientHolder.activeClient.getCallbacks();
            // Posts one `NpcDespawned` per NPC in the view. Each element is cast to `SceneEntity`,
            // so any other type throws `ClassCastException`.
            for (Object npc : region.npcs()) {
                callbacks.post(new NpcDespawned((SceneEntity) npc));
            }
        }
    }

    FlagHolder getBindingFor(int slot) {
        FlagHolder entry = (FlagHolder) bindingByIndex.get(slot);
        return entry != null ? entry : defaultBinding;
    }

    public PathInfo peekWorldView() {
        return currentWorldView;
    }

    public Iterator worldViewIterator() {
        return worldViews.iterator();
    }

    PathInfo addWorldView(int plane, int x, int y, int facing, LayoutMode mode, int dummy) {
        try {
            PathInfo region = new PathInfo(plane, x, y, facing, mode);
            // The table key is the plane argument, so every caller that passes plane 0 registers
            // its view under key 0.
            NodeHashTable.insertStatic2(worldViews, region, (long) plane);
            worldViewCount += 1957763475;
            return region;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ch.ah()");
        }
    }

    public PathInfo getLastWorldView() {
        return currentWorldView;
    }

    PathInfo setCurrentWorldView(int x, int y, int facing) {
        currentWorldView = addWorldView(0, x, y, facing, LayoutMode.defaultMode, -1106511599);
        return currentWorldView;
    }
    
    public static final int MAX_LEVEL = 55;

    void unloadWorldView(int id, byte flags) {
        // NPC despawns are posted first, while the view is still in the table and
        // `releaseWorldView` has not yet destroyed it. The world-entity despawn follows last.
        fireNpcDespawns(id);
        try {
            releaseWorldView((PathInfo) worldViews.find(id), (byte) 0x10);
            fireWorldEntityDespawned(id);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ch.ae()");
        }
    }

    void assignDefaults(StateEntry state, FlagHolder binding) {
        this.defaultState = state;
        this.defaultBinding = binding;
        return;
    }
    
    static final int DEFAULT_SIZE = 75;
    static Callback debugTracker;

    PathInfo openWorldView(int plane, int x, int y, int facing) {
        try {
            // The parameters shift: this method's plane, x and y become `addWorldView`'s x, y and
            // facing, with plane fixed at 0.
            currentWorldView = addWorldView(0, plane, x, y, LayoutMode.defaultMode, -659520575);
            return currentWorldView;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ch.aq()");
        }
    }

    public static PathInfo openWorldViewForSlot(StateHolder holder, int index, int x, int y) {
        if (holder == null) holder.getWorldViewAt(index);
        holder.currentWorldView = holder.addWorldView(0, index, x, y, LayoutMode.defaultMode, -1290462155);
        return holder.currentWorldView;
    }

    FlagHolder getBindingOrDefaultAt(int key, int salt) {
        try {
            FlagHolder entry = (FlagHolder) bindingByIndex.get(key);
            if (entry != null) {
                // With a stored binding and a salt of 922924315 or less, an
                // `IllegalStateException` is thrown and rewrapped as "ch.ax()".
                if (salt <= 922924315) throw new IllegalStateException();
                return entry;
            }
            return defaultBinding;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ch.ax()");
        }
    }

    public static void resetWorldViews(StateHolder holder) {
        // Static counterpart of `clearAll`, without exception wrapping. It releases all views,
        // clears the maps, restores the defaults, and reinserts the reset current view under key 0
        // with the count set to one step.
        Iterator iterator = holder.worldViews.iterator();
        while (iterator.hasNext()) {
            PathInfo worldView = (PathInfo) iterator.next();
            holder.releaseWorldView(worldView, (byte) 99);
        }
        holder.worldViews.clear();

        holder.worldViewCount = 0;
        holder.stateByIndex.clear();
        holder.bindingByIndex.clear();
        holder.defaultState = StateEntry.defaultEntry;
        holder.defaultBinding = FlagHolder.defaultHolder;
        if (null != holder.currentWorldView) {
            holder.currentWorldView.reset(990354768);
            NodeHashTable.insertStatic2(holder.worldViews, holder.currentWorldView, 0L);
            holder.worldViewCount = 1957763475;
        }
    }
}
