package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Mouse input: one handler, added to the canvas, keeps the pointer position, the button held
 * and the last click. Buttons are 0 none, 1 left, 2 right. The fields are stored encoded.
 */
public class GameState implements MouseListener, MouseMotionListener, FocusListener {
   /** The handler that LinearShape.attachInputListeners adds to the canvas. */
   static GameState inputHandler = new GameState();
   /** Reads multiply by -1818046081, writes by 193654399. -1 when the pointer is outside. */
   static int mouseX = 193654399 * -1;
   /** Reads multiply by 357784577, writes by -205741055. */
   static int mouseY = -205741055 * -1;
   /** The button held now. Reads multiply by -1574314367, writes by -812097151. */
   static int currentButton;
   /** The button of the last press. Reads multiply by 826155399, writes by 1036375095. */
   static int pressedButton;
   /** Where the last press was. Reads multiply by -1927899105 (x) and 1299232211 (y), writes by -640490529 and -704484773. */
   static int pressedX;
   static int pressedY;

   static int buttonOf(MouseEvent event) {
      return event.getButton() == MouseEvent.BUTTON3 || event.isMetaDown() ? 2 : 1;
   }

   /**
    * The last press the window reported (button, x, y; button 0 for none), kept until the loop
    * takes it at the start of a tick (takePress), so that the interface pass and the menu's click
    * of one tick see the same press.
    */
   static int nextButton;
   static int nextX;
   static int nextY;

   /** At the start of a tick: the press reported since the last tick, if any, becomes this tick's. */
   static synchronized void takePress() {
      if (nextButton != 0) {
         pressedX = -640490529 * nextX;
         pressedY = -704484773 * nextY;
         pressedButton = 1036375095 * nextButton;
         nextButton = 0;
      }
   }

   @Override
   public void mousePressed(MouseEvent event) {
      int button = buttonOf(event);
      synchronized (GameState.class) {
         nextX = event.getX();
         nextY = event.getY();
         nextButton = button;
      }
      currentButton = -812097151 * button;
      if (event.isPopupTrigger()) {
         event.consume();
      }
   }

   @Override
   public void mouseReleased(MouseEvent event) {
      currentButton = 0;
      if (event.isPopupTrigger()) {
         event.consume();
      }
   }

   @Override
   public void mouseClicked(MouseEvent event) {
      if (event.isPopupTrigger()) {
         event.consume();
      }
   }

   @Override
   public void mouseEntered(MouseEvent event) {
      this.mouseMoved(event);
   }

   @Override
   public void mouseExited(MouseEvent event) {
      mouseX = 193654399 * -1;
      mouseY = -205741055 * -1;
   }

   @Override
   public void mouseDragged(MouseEvent event) {
      this.mouseMoved(event);
   }

   @Override
   public void mouseMoved(MouseEvent event) {
      mouseX = 193654399 * event.getX();
      mouseY = -205741055 * event.getY();
   }

   @Override
   public void focusGained(FocusEvent event) {
   }

   /** A lost focus lets the held button go. */
   @Override
   public void focusLost(FocusEvent event) {
      currentButton = 0;
   }

   void onFocusEvent(FocusEvent event) {
      if (event.getID() == FocusEvent.FOCUS_LOST) {
         this.focusLost(event);
      } else {
         this.focusGained(event);
      }
   }
}
