/*
 * Tracks an entry, named by key, through three stage checks on an Archive2 loader. Setting a new
 * key through setKey, assignKey, setKeyOf or setKeyChecked resets state to IDLE and done to false,
 * then runs updateState once. Later calls to the advance-style methods continue from the stored
 * state. Each walk checks STAGE_A, then STAGE_B if the loader reports it, then STAGE_C, and stops
 * at the first check that returns false so the next call retries that stage. A null key ends the
 * walk at once with done set, and a separate script helper pops a string and pushes an int.
 */
package unnamed;

public class KeyedState {
    /**
     * Stage thresholds are compared against the product of state and the read constant. IDLE is
     * what a new key starts from, and its product of zero falls below PARTIAL, so a fresh key
     * always begins at the STAGE_A check.
     */
    static final int IDLE = 0;
    static final int LIMIT = 100;
    static final int PARTIAL = 33;
    static final int READY = 66;

    /**
     * Compared by identity in the setters. When it is null, every walk marks the entry done
     * without consulting the loader.
     */
    String key;
    boolean done = false;
    /**
     * Stored as a scaled value; every read in this class multiplies it by 1848029505 before
     * comparing or returning it.
     */
    int state = 0;
    /**
     * Loader whose checkStage and hasStage results gate each step; in this class only the
     * constructor assigns it.
     */
    Archive2 loader;

    int getState() {
        return this.state * 1848029505;
    }

    int peekState() {
        return this.state * 1848029505;
    }


    public static int readState(KeyedState s) {
        return s.state * 1848029505;
    }

    public static int stateOf(KeyedState entry) { return entry.state * 1848029505; }
    /**
     * Static form of the stage walk. The three branches are sequential ifs, not else-ifs, so one
     * call can pass every stage when each check succeeds. A false check returns the current
     * product and leaves state where the next call resumes.
     */
    public static int advanceState(KeyedState entry) {
        if (entry.key == null) { entry.state = -1576074396; entry.done = true; }
        else {
            if (entry.state * 1848029505 < PARTIAL) {
                if (!Archive2.checkStage(entry.loader, Stage.STAGE_A.id, entry.key, (byte)-8)) { return entry.state * 1848029505; }
                entry.state = -176507167;
            }
            if (entry.state * 1848029505 == PARTIAL) {
                // STAGE_B is checked only when hasStage reports it; otherwise the walk moves
                // straight past it to the READY branch.
                if (Archive2.hasStage(entry.loader, Stage.STAGE_B.id, entry.key, 65536)) {
                    if (!Archive2.checkStage(entry.loader, Stage.STAGE_B.id, entry.key, (byte)-11)) { return entry.state * 1848029505; }
                }
                entry.state = -353014334;
            }
            if (entry.state * 1848029505 == READY) {
                // The STAGE_C call passes key before the stage id, the other argument order that
                // checkStage takes.
                if (!Archive2.checkStage(entry.loader, entry.key, Stage.STAGE_C.id, (byte)-5)) { return entry.state * 1848029505; }
                entry.state = -1576074396;
                entry.done = true;
            }
        }
        return entry.state * 1848029505;
    }

    /**
     * The result depends only on k's length, so "abc" gives 4; n is not read. A null k raises a
     * NullPointerException, which is rethrown through ExceptionWrapper with the vq.bt tag.
     */
    public static int measureKey(String k, int n) {
        try { return k.length() + 1; } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "vq.bt(" + ')'); }
    }

    public static void setKeyOf(KeyedState s, String k) {
        if (s == null) { s.checkState(); }
        if (null == k || k.isEmpty()) { return; }
        // The same String object is a no-op, but an equal string held in a different object still
        // resets progress.
        if (s.key == k) { return; }
        s.key = k;
        s.state = IDLE;
        s.done = false;
        // Runs one stage walk immediately. The argument is above -1378002815, so updateState's
        // guards do not throw.
        KeyedState.updateState(s, -1223847293);
    }


    /**
     * Same walk as advanceState, with n acting as a guard. Any n at or below -1378002815 throws
     * IllegalStateException at the first guard reached, and the catch rewraps it with the vq.ah
     * tag. Every in-class caller passes a larger value.
     */
    public static int updateState(KeyedState s, int n) {
        if (s == null) { s.updateStateInstance(n); }
        try {
            if (s.key == null) {
                if (n <= -1378002815) { throw new IllegalStateException(); }
                s.state = -1576074396;
                s.done = true;
            } else {
                if (s.state * 1848029505 < PARTIAL) {
                    if (n <= -1378002815) { throw new IllegalStateException(); }
                    if (!Archive2.checkStage(s.loader, Stage.STAGE_A.id, s.key, (byte)79)) { return s.state * 1848029505; }
                    s.state = -176507167;
                }
                if (s.state * 1848029505 == PARTIAL) {
                    if (n <= -1378002815) { throw new IllegalStateException(); }
                    if (Archive2.hasStage(s.loader, Stage.STAGE_B.id, s.key, 65536)) {
                        if (n <= -1378002815) { throw new IllegalStateException(); }
                        if (!Archive2.checkStage(s.loader, Stage.STAGE_B.id, s.key, (byte)-44)) {
                            if (n <= -1378002815) { throw new IllegalStateException(); }
                            return s.state * 1848029505;
                        }
                    }
                    s.state = -353014334;
                }
                if (s.state * 1848029505 == READY) {
                    if (n <= -1378002815) { throw new IllegalStateException(); }
                    if (!Archive2.checkStage(s.loader, s.key, Stage.STAGE_C.id, (byte)25)) {
                        if (n <= -1378002815) { throw new IllegalStateException(); }
                        return s.state * 1848029505;
                    }
                    s.state = -1576074396;
                    s.done = true;
                }
            }
            return s.state * 1848029505;
        } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "vq.ah(" + ')'); }
    }

    /**
     * A null or empty k leaves the entry unchanged. For a non-null k, n equal to 700756985 throws
     * before anything else, wrapped with the vq.aq tag.
     */
    void setKeyChecked(String k, int n) {
        try {
            if (null != k) {
                if (n == 700756985) { throw new IllegalStateException(); }
                if (!k.isEmpty()) {
                    if (this.key == k) { if (n == 700756985) return; return; }
                    this.key = k;
                    state = IDLE;
                    this.done = false;
                    KeyedState.updateState(this, 1496442756);
                    return;
                } else if (n == 700756985) { throw new IllegalStateException(); }
            }
        } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "vq.aq(" + ')'); }
    }

    void setKey(String k) {
        if (null == k || k.isEmpty()) { return; }
        if (this.key == k) { return; }
        this.key = k;
        state = IDLE;
        this.done = false;
        KeyedState.updateState(this, 8911111);
    }

    int resolveState() {
        if (key == null) { state = -1576074396; done = true; }
        else {
            if (state * 1848029505 < PARTIAL) {
                if (!Archive2.checkStage(loader, Stage.STAGE_A.id, key, (byte)-53)) { return state * 1848029505; }
                state = -176507167;
            }
            if (state * 1848029505 == PARTIAL) {
                if (Archive2.hasStage(loader, Stage.STAGE_B.id, key, 65536)) {
                    if (!Archive2.checkStage(loader, Stage.STAGE_B.id, key, (byte)-95)) { return state * 1848029505; }
                }
                state = -353014334;
            }
            if (state * 1848029505 == READY) {
                if (!Archive2.checkStage(loader, key, Stage.STAGE_C.id, (byte)-44)) { return state * 1848029505; }
                state = -1576074396;
                done = true;
            }
        }
        return state * 1848029505;
    }

    /**
     * Script operation. When the element's scaled type is not 11, it still moves the string stack
     * pointer, discarding one entry, and pushes -1. Otherwise it reads the string at the moved
     * pointer and pushes elem.getValue of it. Both paths return 1 and move both stacks the same
     * way, so the stack depth after the call does not depend on the type.
     */
    static int executeStringOp(Element elem, byte op) {
        try {
            if (11 != 2140737509 * elem.type) {
                ScriptStacks.stringPointer -= -972663295;
                // Advancing GeOffer.lastUpdate and then writing one below its scaled value puts
                // the result in the new top slot of intStack.
                LoadingState.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = -1;
                return 1;
            }
            String s = (String)ScriptStacks.objectStack[(ScriptStacks.stringPointer -= -972663295) * -958551551];
            LoadingState.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = elem.getValue(s, (byte)8);
            return 1;
        } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "vq.av(" + ')'); }
    }

    int getStateChecked(int n) {
        try { return this.state * 1848029505; } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "vq.az(" + ')'); }
    }

    /**
     * Instance twin of updateState, with the same guard on n and the same vq.ah wrap tag.
     */
    int updateStateInstance(int n) {
        try {
            if (key == null) { if (n <= -1378002815) throw new IllegalStateException(); state = -1576074396; done = true; }
            else {
                if (state * 1848029505 < PARTIAL) {
                    if (n <= -1378002815) throw new IllegalStateException();
                    if (!Archive2.checkStage(loader, Stage.STAGE_A.id, key, (byte)79)) { return state * 1848029505; }
                    state = -176507167;
                }
                if (state * 1848029505 == PARTIAL) {
                    if (n <= -1378002815) throw new IllegalStateException();
                    if (Archive2.hasStage(loader, Stage.STAGE_B.id, key, 65536)) {
                        if (n <= -1378002815) throw new IllegalStateException();
                        if (!Archive2.checkStage(loader, Stage.STAGE_B.id, key, (byte)-44)) {
                            if (n <= -1378002815) throw new IllegalStateException();
                            return state * 1848029505;
                        }
                    }
                    state = -353014334;
                }
                if (state * 1848029505 == READY) {
                    if (n <= -1378002815) throw new IllegalStateException();
                    if (!Archive2.checkStage(loader, key, Stage.STAGE_C.id, (byte)25)) {
                        if (n <= -1378002815) throw new IllegalStateException();
                        return state * 1848029505;
                    }
                    state = -1576074396;
                    done = true;
                }
            }
            return state * 1848029505;
        } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "vq.ah(" + ')'); }
    }

    void assignKey(String k) {
        if (null != k && !k.isEmpty()) {
            if (this.key == k) {
                return;
            }
            this.key = k;
            state = IDLE;
            this.done = false;
            KeyedState.updateState(this, -1326110707);
        }
    }

    /**
     * n is not read. The flag is set once STAGE_C passes or when the key is null.
     */
    boolean isDone(int n) {
        try { return done; } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "vq.ae(" + ')'); }
    }

    int advance() {
        if (key == null) {
            state = -1576074396;
            done = true;
        } else {
            if (state * 1848029505 < PARTIAL) {
                if (!Archive2.checkStage(loader, Stage.STAGE_A.id, key, (byte)-47)) { return state * 1848029505; }
                state = -176507167;
            }
            if (state * 1848029505 == PARTIAL) {
                if (Archive2.hasStage(loader, Stage.STAGE_B.id, key, 65536)) {
                    if (!Archive2.checkStage(loader, Stage.STAGE_B.id, key, (byte)11)) { return state * 1848029505; }
                }
                state = -353014334;
            }
            if (state * 1848029505 == READY) {
                if (!Archive2.checkStage(loader, key, Stage.STAGE_C.id, (byte)87)) { return state * 1848029505; }
                state = -1576074396;
                done = true;
            }
        }
        return state * 1848029505;
    }

    int checkState() {
        if (key == null) {
            state = -1576074396;
            done = true;
        } else {
            if (state * 1848029505 < PARTIAL) {
                if (!Archive2.checkStage(loader, Stage.STAGE_A.id, key, (byte)25)) { return state * 1848029505; }
                state = -176507167;
            }
            if (state * 1848029505 == PARTIAL) {
                if (Archive2.hasStage(loader, Stage.STAGE_B.id, key, 65536)) {
                    if (!Archive2.checkStage(loader, Stage.STAGE_B.id, key, (byte)65)) { return state * 1848029505; }
                }
                state = -353014334;
            }
            if (state * 1848029505 == READY) {
                if (!Archive2.checkStage(loader, key, Stage.STAGE_C.id, (byte)82)) { return state * 1848029505; }
                state = -1576074396;
                done = true;
            }
        }
        return state * 1848029505;
    }

    boolean isFinished() {
        return done;
    }



    /**
     * A new entry has no key, state zero and done false, so it stays unfinished until a key is set
     * or a walk runs.
     */
    KeyedState(Archive2 l) {
        loader = l;
    }
}
