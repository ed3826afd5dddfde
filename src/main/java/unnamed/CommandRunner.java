package unnamed;

/**
 * The client-script interpreter. A script event ({@link DrawCommand}) names the script (its first
 * argument, the script id) and the arguments; the runner loads the {@link ScriptDefinition}, puts
 * the arguments into the script's locals and walks its instructions on the shared stacks of
 * {@link ScriptStacks} (int pointer {@link GeOffer#lastUpdate}, object pointer
 * {@link ScriptStacks#stringPointer}, long pointer {@link ScaleSorter#pendingCount}).
 *
 * <p>Instructions below 100 are the core ops that the decoder gives an operand of their own
 * (0 int constant, 3 string constant, 61 long constant; 21 return, 38/39/62 pop with a byte
 * count), plus jumps, branches, locals, calls and switches. Ops of 100 and above carry one byte,
 * the "dot" flag that picks the first active component; each is handed to the op family whose
 * method handles its range, which returns 1 when it ran the op and 2 otherwise.
 */
public class CommandRunner {
   /** Ops one event may run before it is given up as a runaway loop. */
   static final int MAX_OPS = 500000;
   /** Deepest call nesting of scripts. */
   static final int MAX_DEPTH = 50;

   /** Script that was running when the last script error happened, for the error report. */
   static ScriptDefinition failedScript;

   CommandRunner() {
   }

   /** Runs a queued script event. */
   public static void run(DrawCommand command, int guard) {
      runCommand(command, guard);
   }

   /** Runs a script event: its first argument is the script id, the rest its arguments. */
   public static void runCommand(DrawCommand command, int guard) {
      Object[] arguments = command.arguments;
      if (arguments == null || arguments.length == 0) {
         return;
      }

      ScriptDefinition script = ScriptDefinition.getScript((Integer) arguments[0]);
      if (script == null) {
         return;
      }

      Object[] rest = new Object[arguments.length - 1];
      System.arraycopy(arguments, 1, rest, 0, rest.length);
      // The component ops without the dot flag work on the component whose event this is.
      ElementHolder.cachedElement = command.source;
      execute(script, rest);
   }

   /**
    * Runs a script with the given arguments (Integer, String or Long, in order) from empty
    * stacks, and leaves on the stacks what its last return left there; a script that fails is
    * ended there and logged.
    */
   public static void execute(ScriptDefinition script, Object[] arguments) {
      GeOffer.lastUpdate = 0;
      ScriptStacks.stringPointer = 0;
      ScaleSorter.pendingCount = 0;
      Call frame = new Call(script);
      int ints = 0;
      int strings = 0;
      int longs = 0;
      for (Object argument : arguments) {
         if (argument instanceof Integer) {
            frame.intLocals[ints++] = (Integer) argument;
         } else if (argument instanceof Long) {
            frame.longLocals[longs++] = (Long) argument;
         } else {
            frame.stringLocals[strings++] = argument;
         }
      }

      try {
         interpret(frame);
      } catch (RuntimeException e) {
         // The error (an unknown op, a bad index) ends this script: it is logged, and the pass or
         // loop that ran it goes on with the next.
         failedScript = script;
         client.logger.warn("script {} failed: {}", script, e.toString());
      }
   }

   /** Walks the instructions of a frame and of the scripts it calls until the first returns. */
   static void interpret(Call frame) {
      Call[] callers = new Call[MAX_DEPTH];
      int depth = 0;
      int count = 0;
      while (true) {
         if (++count > MAX_OPS) {
            throw new RuntimeException("script ran too long");
         }

         ScriptDefinition script = frame.script;
         int pc = ++frame.pc;
         int opcode = script.opcodes[pc];
         int operand = script.intOperands[pc];
         if (opcode >= 100) {
            if (runFamilyOp(opcode, script, operand == 1) != 1) {
               throw new IllegalStateException("unknown script op " + opcode);
            }
            continue;
         }

         switch (opcode) {
            case 0:
               pushInt(operand);
               break;
            case 3:
               pushObject(script.stringOperands[pc]);
               break;
            case 61:
               pushLong(script.longOperands[pc]);
               break;
            case 6:
               frame.pc += operand;
               break;
            case 7:
               if (popInt2(0) != popInt2(1)) {
                  frame.pc += operand;
               }
               break;
            case 8:
               if (popInt2(0) == popInt2(1)) {
                  frame.pc += operand;
               }
               break;
            case 9:
               if (popInt2(0) < popInt2(1)) {
                  frame.pc += operand;
               }
               break;
            case 10:
               if (popInt2(0) > popInt2(1)) {
                  frame.pc += operand;
               }
               break;
            case 21:
               if (depth == 0) {
                  return;
               }
               frame = callers[--depth];
               break;
            case 33:
               pushInt(frame.intLocals[operand]);
               break;
            case 34:
               frame.intLocals[operand] = popInt();
               break;
            case 35:
               pushObject(frame.stringLocals[operand]);
               break;
            case 36:
               frame.stringLocals[operand] = popObject();
               break;
            case 37:
               pushLong(frame.longLocals[operand]);
               break;
            case 41:
               frame.longLocals[operand] = popLong();
               break;
            case 38:
               GeOffer.lastUpdate -= 1067489989 * operand;
               break;
            case 39:
               ScriptStacks.stringPointer -= -972663295 * operand;
               break;
            case 62:
               ScaleSorter.pendingCount -= 12751911 * operand;
               break;
            case 40: {
               ScriptDefinition called = ScriptDefinition.getScript(operand);
               if (called == null) {
                  throw new IllegalStateException("missing script " + operand);
               }
               Call next = new Call(called);
               // The arguments lie on the stacks, the last one on top.
               for (int i = called.intArgCount * 1078233345 - 1; i >= 0; --i) {
                  next.intLocals[i] = popInt();
               }
               for (int i = called.stringArgCount * -503613011 - 1; i >= 0; --i) {
                  next.stringLocals[i] = popObject();
               }
               for (int i = called.longArgCount * 671603763 - 1; i >= 0; --i) {
                  next.longLocals[i] = popLong();
               }
               if (depth >= MAX_DEPTH) {
                  throw new RuntimeException("script calls nested too deep");
               }
               callers[depth++] = frame;
               frame = next;
               break;
            }
            case 60: {
               IntValueNode target = (IntValueNode) script.switchTables[operand].get(popInt());
               if (target != null) {
                  frame.pc += target.value;
               }
               break;
            }
            default:
               throw new IllegalStateException("unknown script op " + opcode);
         }
      }
   }

   /**
    * Hands an op of 100 and above to the family that handles its range; returns what the family
    * returned (1 ran, 2 not its op).
    */
   static int runFamilyOp(int opcode, ScriptDefinition script, boolean dot) {
      if (opcode >= 1600 && opcode < 1700) {
         return Struct.execute(opcode, script, dot, -1539850435);
      } else if (opcode >= 1800 && opcode < 1900) {
         return Region.runScriptOp(opcode, script, dot, (byte) 0);
      } else if (opcode >= 2500 && opcode < 2600) {
         return SyncHandler.runWidgetOp(opcode, script, dot, -224142588);
      } else if (opcode >= 2600 && opcode < 2700) {
         return Quaternion.runOpcode(opcode, script, dot, -159548436);
      } else if (opcode >= 3900 && opcode < 4000) {
         return NpcDefinition.runScriptOp(opcode, script, dot, (byte) 2);
      } else if (opcode >= 4100 && opcode < 4200) {
         // The 4100 family reads only the stacks, not the script (its parameter has another type).
         return PlayerEntity.executeScriptOp(opcode, null, dot, (byte) 0);
      } else if (opcode >= 5000 && opcode < 5100) {
         return PlayerSync.executeScriptOp(opcode, script, dot, 0);
      } else if (opcode >= 5600 && opcode < 5700) {
         return TileLocation.handleStateCode(opcode, script, dot, 942678237);
      } else if (opcode >= 6200 && opcode < 6300) {
         return ClientScriptOps.executeScriptOp(opcode, script, dot, 2000000000);
      } else if (opcode >= 7100 && opcode < 7200) {
         return MenuEntries.processCommand(opcode, script, dot, -1427623945);
      } else if (opcode == 13337) {
         return Region2.updateCounter(opcode, script, dot, (byte) 0);
      }
      return 2;
   }

   static void pushInt(int value) {
      ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = value;
   }

   static int popInt() {
      return ScriptStacks.intStack[(GeOffer.lastUpdate -= 1067489989) * 1086968845];
   }

   /** With two ints on top, pops both on {@code index} 0 and returns the lower (0) or upper (1). */
   static int popInt2(int index) {
      if (index == 0) {
         GeOffer.lastUpdate -= 2134979978;
      }
      return ScriptStacks.intStack[GeOffer.lastUpdate * 1086968845 + index];
   }

   static void pushObject(Object value) {
      ScriptStacks.objectStack[(ScriptStacks.stringPointer -= 972663295) * -958551551 - 1] = value;
   }

   static Object popObject() {
      return ScriptStacks.objectStack[(ScriptStacks.stringPointer -= -972663295) * -958551551];
   }

   static void pushLong(long value) {
      ScriptStacks.longStack[(ScaleSorter.pendingCount += 12751911) * -2019452009 - 1] = value;
   }

   static long popLong() {
      return ScriptStacks.longStack[(ScaleSorter.pendingCount -= 12751911) * -2019452009];
   }

   /** One running script: its position and its locals. */
   static final class Call {
      final ScriptDefinition script;
      int pc = -1;
      final int[] intLocals;
      final Object[] stringLocals;
      final long[] longLocals;

      Call(ScriptDefinition script) {
         this.script = script;
         this.intLocals = new int[script.intLocalCount * 1421766029];
         // Below revision 237 the header has no long locals: its third short, which the decoder
         // keeps in longLocalCount, counts the string locals.
         this.stringLocals = new Object[ClientSettings.revision * -522197821 >= 237 ? script.stringLocalCount * 995488733 : script.longLocalCount * -24728211];
         this.longLocals = new long[script.longLocalCount * -24728211];
      }
   }
}
