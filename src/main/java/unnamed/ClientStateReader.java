/*
 * Exposes shared client state to the input-handling interface, through getters that read static
 * fields such as the flags on `client`, its counter, mode and menu count,
 * `SampleStats.sampleCount`, `StageInfo.stage` and `VisibilityState.visible`. Most int getters
 * multiply the stored field by a fixed constant before returning it, and several methods read the
 * same field under different names. Methods with a try block rethrow any `RuntimeException`
 * through `ErrorReporter.wrap` with a tag string, so failures surface tagged by method. The static
 * helpers reset caches, copy name tables and forward requests to `RequestResolver`, `PathInfo` and
 * `GameUtils`. The guard-named methods at the end route through the try-wrapped slot getters.
 */
package unnamed;

import java.util.Arrays;

public class ClientStateReader implements InputHandler {

    static final int SLOT_COUNT = 26;
    /** The switch that DefinitionLoader2 tests: while it is off, definitions marked clearOnLoad are reset on load. */
    public static boolean enabled;
    static final int BASE_OFFSET = 1;
    static final int SEED = 1076101378;

    ClientStateReader() {
    }

    @Override
    public int getSampleCountRaw() {
        // The product wraps modulo 2^32 like any Java int multiply. The multiplier differs from
        // the one `getSampleCountAt` uses (594523323), so for a count of 1 the two methods return
        // 589215659 and 594523323.
        return 589215659 * SampleStats.sampleCount;
    }

    @Override
    public boolean isEnabled(int slot) {
        try {
            return client.enabledFlag;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "cf.aq()");
        }
    }

    @Override
    public int getStatusCode(int slot) {
        try {
            return client.menuState.menuCount * -1121321945;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "cf.ah()");
        }
    }

    @Override
    public boolean checkState(int slot) {
        try {
            // Returns true only while the scaled stage is below 3. A slot of 1086968845 or more
            // throws an `IllegalStateException` instead, and the catch below rewraps it with the
            // "cf.ae()" tag, since that exception is itself a `RuntimeException`.
            if (StageInfo.stage * -226351927 < 3) {
                if (slot >= 1086968845) throw new IllegalStateException();
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "cf.ae()");
        }
    }

    @Override
    public boolean isActive(int slot) {
        try {
            return client.activeFlag;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "cf.az()");
        }
    }

    @Override
    public int getCounter() {
        return client.counter * 1878030181;
    }

    @Override
    public int getMode() {
        return client.config.mode * 205813425;
    }

    public static void resetCaches(byte salt) {
        try {
            // Drops both cache references and restarts `StateHolder.nextId` at 0, so the next id
            // handed out after a reset starts over.
            ResourceCache.current = null;
            ResourceLoader.loader = null;
            StateHolder.nextId = 0;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "cf.ah()");
        }
    }

    @Override
    public boolean isEnabledNow() {
        return client.enabledFlag;
    }

    @Override
    public int getModeValue(int slot) {
        try {
            return client.config.mode * 205813425;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "cf.ai()");
        }
    }

    @Override
    public int resolveRequest(Request request, int slot, byte priority) {
        try {
            // Forwards the request and slot with a fixed third argument, so every resolveRequest
            // variant below yields the same result for the same inputs.
            return RequestResolver.resolve(request, slot, -1808018837);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "cf.ad()");
        }
    }

    @Override
    public int getCounterAt(int slot) {
        try {
            return client.counter * 1878030181;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "cf.af()");
        }
    }

    @Override
    public boolean readEnabled() {
        return client.enabledFlag;
    }

    static final int getWorldViewOffset(PathInfo worldView, int x, int y, int plane, byte flags) {
        try {
            // Delegates the offset calculation to `PathInfo`. The x, y and plane values pass
            // through unchanged, followed by a fixed constant.
            return PathInfo.computeOffset(worldView, x, y, plane, 1170451889);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "cf.cq()");
        }
    }

    @Override
    public boolean checkEnabled() {
        return client.enabledFlag;
    }

    @Override
    public boolean queryEnabled() {
        return client.enabledFlag;
    }

    @Override
    public int getSampleCountAt(int slot) {
        try {
            return SampleStats.sampleCount * 594523323;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "cf.ap()");
        }
    }

    @Override
    public boolean isVisible(int slot) {
        try {
            return VisibilityState.visible;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "cf.aj()");
        }
    }

    @Override
    public int getSampleCountAlt() {
        return SampleStats.sampleCount * 594523323;
    }

    @Override
    public boolean isEarlyStage() {
        // This multiplier differs from the one `isStageBelowLimit` and `checkState` use
        // (-226351927), so for the same stage value this test can disagree with theirs.
        return StageInfo.stage * 382327387 < 3;
    }

    public static boolean readFlag(FlagEntry entry) {
        // A null entry throws `NullPointerException` here, because there is no try block or null
        // check.
        return entry.flag;
    }

    @Override
    public boolean isActiveNow() {
        return client.activeFlag;
    }

    @Override
    public boolean readActive() {
        return client.activeFlag;
    }

    // copies the names into the table and into each of its entries
    public static void applyNameTable(NameTable table, String[] names) {
        if (table == null) table.setNames(names);

        // Each target gets its own copy of the array, so later writes to the caller's array, or to
        // one entry's names, don't show up in the table or in other entries. A null `names` throws
        // `NullPointerException` at `names.length`.
        table.names = Arrays.copyOf(names, names.length);
        for (int i = 0; i < table.entries.size(); i++) {
            ((NameTableEntry)table.entries.get(i)).names = Arrays.copyOf(names, names.length);
        }
    }

    @Override
    public int resolveRequestAlt(Request request, int slot) {
        return RequestResolver.resolve(request, slot, -1808018837);
    }

    @Override
    public int getSampleCountB() {
        return SampleStats.sampleCount * 594523323;
    }

    @Override
    public int resolveRequestB(Request request, int slot) {
        return RequestResolver.resolve(request, slot, -1808018837);
    }

    @Override
    public int getSampleCountC() {
        return SampleStats.sampleCount * 594523323;
    }

    @Override
    public boolean isReady(int slot) {
        try {
            return client.readyFlag;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "cf.aa()");
        }
    }

    public static final int lookupText(String filter, String table, int start, int columnMask, int style, int flags, int callbackArg) {
        try {
            // Passes the caller's first six arguments through, followed by the fixed values -1,
            // false, 0 and a constant.
            return GameUtils.sendRequest(filter, table, start, columnMask, style, flags, -1, false, 0, -1151427448);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "cf.fg()");
        }
    }

    @Override
    public boolean isReadyNow() {
        return client.readyFlag;
    }

    @Override
    public int getModeAlt() {
        // Same field as `getMode`, but a different multiplier: for a mode of 1 this returns
        // 610586707 where `getMode` returns 205813425.
        return 610586707 * client.config.mode;
    }

    @Override
    public int resolveRequestC(Request request, int slot) {
        return RequestResolver.resolve(request, slot, -1808018837);
    }

    @Override
    public int getSampleCountD() {
        return SampleStats.sampleCount * 594523323;
    }

    @Override
    public boolean isStageBelowLimit() {
        return StageInfo.stage * -226351927 < 3;
    }

    @Override
    public boolean isVisibleNow() {
        return VisibilityState.visible;
    }

    @Override
    public int getModeScaled() {
        // Again a different multiplier, so `getMode`, `getModeAlt` and this method give three
        // different values for the same stored mode.
        return 2059804153 * client.config.mode;
    }

    @Override
    public int resolveRequestD(Request request, int slot) {
        return RequestResolver.resolve(request, slot, -1808018837);
    }

    @Override
    public int getCounterAlt() {
        return client.counter * 1878030181;
    }

    @Override
    public int getCounterCurrent() {
        return client.counter * 1878030181;
    }

    @Override
    public int getCounterScaled() {
        return client.counter * 1878030181;
    }

    @Override
    public int getStatusCodeNow() {
        return client.menuState.menuCount * -1121321945;
    }

    @Override
    public boolean peekEnabled() {
        return client.enabledFlag;
    }

    public static void refreshSession(byte salt) {
        try {
            // Refreshes the shared buffer pool in place. Any failure comes back tagged "cf.aq()",
            // the same tag `isEnabled` uses.
            ClientUtils.bufferPool.refresh();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "cf.aq()");
        }
    }

    // The input pass (SceneRenderer) reads the state under these names.

    @Override
    public boolean isInputBlocked(int guard) {
        // Each guard-named method calls its try-wrapped counterpart, so a failure carries that
        // method's tag; here that is "cf.aq()" from `isEnabled`.
        return this.isEnabled(guard);
    }

    @Override
    public boolean isInputGuarded(int guard) {
        return this.isReady(guard);
    }

    @Override
    public boolean isInputLocked(int guard) {
        return this.isActive(guard);
    }

    @Override
    public boolean isHeld(int guard) {
        return this.isVisible(guard);
    }

    @Override
    public int pendingCount(int guard) {
        // Routes through `getCounterAt`, so the result is the counter times 1878030181, the same
        // value `getCounter` returns.
        return this.getCounterAt(guard);
    }
}
