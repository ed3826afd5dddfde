/*
 * Moves a point in a straight line from a stored start triple to an end triple as the ratio from
 * Base.getRatio changes, with ratio 0 giving the start and ratio 1 giving the end. Each getter
 * interpolates one coordinate: X in getEighth, getFourth and getFirst, Y in getSecond and
 * getSixth, and Z in getFifth, getSeventh, getThird and getNinth. The static attachInputListeners
 * registers input handling on an AWT component.
 */
package unnamed;

import java.awt.Component;

public class LinearShape extends AbstractCharacterSource {

    int startX = 0;
    int startY = 0;
    int startZ = 0;
    int endX = 0;
    int endY = 0;
    int endZ = 0;

    @Override
    public int getFifth(int gameState) {
        try {
            double v = Base.getRatio(this, (byte) -102);
            // If the two products come to 10 and 30, ratio 0.25 gives 10 + 20 × 0.25 = 15; int
            // products wrap on overflow before the multiply.
            return (int) Math.round((1590993709 * endZ - startZ * 1162148443) * v + 1162148443 * startZ);
        } catch (RuntimeException runtimeException) {
        	throw ExceptionWrapper.wrap(runtimeException, "uy.ae(" + ')');
        }
    }

    @Override
    public int getEighth(byte dummy) {
        try {
            double v = Base.getRatio(this, ((byte) 29));
            // This X formula is repeated by getFourth and getFirst without the exception wrapping.
            return (int) Math.round(1908225153 * startX + v * (-1523599145 * endX - startX * 1908225153));
        } catch (RuntimeException runtimeException) {
        	throw ExceptionWrapper.wrap(runtimeException, "uy.aq(" + ')');
        }
    }

    @Override
    public int getFourth() {
        double v = Base.getRatio(this, ((byte) -42));
        return (int) Math.round(startX * 1908225153 + v * (endX * -1523599145 - 1908225153 * startX));
    }

    /**
     * x1, y1 and x2 become the start triple and x3, y3 and x4 the end triple, each with its own
     * multiplier; y4 and x5 go to the superclass.
     */
    public LinearShape(int x1, int y1, int x2, int x3, int y3, int x4, int y4, int x5) {
        super(y4, x5);
        this.startX = x1 * 786893697;
        this.startY = 1012490095 * y1;
        this.startZ = 682337747 * x2;
        this.endX = -16991513 * x3;
        this.endY = y3 * -1083772327;
        this.endZ = x4 * 1951573157;
    }

    @Override
    public int getSecond(byte dummy) {
        try {
            double v = Base.getRatio(this, ((byte) 37));
            return (int) Math.round(v * (-435603991 * endY - 1445912463 * startY) + 1445912463 * startY);
        } catch (RuntimeException runtimeException) {
        	throw ExceptionWrapper.wrap(runtimeException, "uy.ah(" + ')');
        }
    }

    @Override
    public int getFirst() {
        double v = Base.getRatio(this, ((byte) -62));
        return (int) Math.round(1908225153 * startX + v * (-1523599145 * endX - 1908225153 * startX));
    }

    @Override
    public int getSixth() {
        double v = Base.getRatio(this, ((byte) -95));
        return (int) Math.round(v * (-435603991 * endY - 1445912463 * startY) + 1445912463 * startY);
    }

    @Override
    public int getSeventh() {
        double v = Base.getRatio(this, ((byte) -103));
        return (int) Math.round((1590993709 * endZ - startZ * 1162148443) * v + 1162148443 * startZ);
    }

    @Override
    public int getThird() {
        double v = Base.getRatio(this, (byte) -65);
        return (int) Math.round((1590993709 * endZ - startZ * 1162148443) * v + 1162148443 * startZ);
    }

    @Override
    public int getNinth() {
        double v = Base.getRatio(this, (byte) 21);
        return (int) Math.round((1590993709 * endZ - startZ * 1162148443) * v + 1162148443 * startZ);
    }

    /**
     * One shared GameState.inputHandler gets mouse, mouse motion and focus events; a
     * RuntimeException from any registration is rethrown wrapped.
     */
    static void attachInputListeners(Component component, int x) {
        try {
            component.addMouseListener(GameState.inputHandler);
            component.addMouseMotionListener(GameState.inputHandler);
            component.addFocusListener(GameState.inputHandler);
        } catch (RuntimeException runtimeException) {
        	throw ExceptionWrapper.wrap(runtimeException, "uy.aq(" + ')');
        }
    }
}
