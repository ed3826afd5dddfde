// Stand-in for the host program: it does the host's part of the start and no more.
package launcher;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import unnamed.client;

/**
 * Creates the client, puts it in a window and starts its game loop on a thread of its own, as the
 * host program does. Closing the window stops the loop. The host's window-mode keys: F1 switches
 * the client to the fixed-size window, F2 to the resizable one.
 */
public final class Launcher {
   private Launcher() {
   }

   public static void main(String[] args) {
      client game = new client();
      game.setCallbacks(new HostCallbacks());
      game.setPreferredSize(new Dimension(765, 503));
      Frame window = new Frame("client");
      window.add(game);
      window.pack();
      window.addWindowListener(new WindowAdapter() {
         @Override
         public void windowClosing(WindowEvent event) {
            game.stop();
            window.dispose();
         }
      });
      game.addKeyListener(new KeyAdapter() {
         @Override
         public void keyPressed(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.VK_F1 || event.getKeyCode() == KeyEvent.VK_F2) {
               game.setWindowMode(event.getKeyCode() == KeyEvent.VK_F1 ? 1 : 2);
            }
         }
      });
      window.setVisible(true);
      new Thread(game, "client").start();
   }
}
