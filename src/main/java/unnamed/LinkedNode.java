/*
 * Adds a long key and a second pair of links, next3 and prev2, to LinkedNode2, so a node can sit
 * in one more doubly linked list. Every unlink variant except clearLinks tests prev2 and then
 * splices the neighbours together, which requires next3 to be set whenever prev2 is. A static
 * helper that sets a player's clan status also lives here.
 */
package unnamed;

public class LinkedNode extends LinkedNode2
{

        public long key;

        public LinkedNode next3;

        public LinkedNode prev2;

        /**
         * Delegates to unlinkFromList; calling it on an already detached node does nothing.
         */
        public void unlinkSelf()
        {
                this.unlinkFromList();
        }

        public static void unlinkStatic(LinkedNode node)
        {
                if (node == null)
                {
                        node.clearLinks();
                }

                if (node.prev2 != null)
                {
                        node.prev2.next3 = node.next3;
                        node.next3.prev2 = node.prev2;
                        node.next3 = null;
                        node.prev2 = null;
                }
        }

        /**
         * Sets clanStatus to YES if the player's name appears in clanChannels slot 0, 1
         * or 3. Slot 2 and null slots never match. With no match, clanStatus becomes
         * NO.
         */
        public static void updateState(PlayerEntity player)
        {
                if (player == null)
                {
                        player.getSkullIcon();
                }

                // The loop returns at the first match, so later slots are not searched.
                // DisplayName.nameOf is recomputed for each non-null slot, and the slot != 2 test
                // runs only after that lookup.
                for (int slot = 0; slot < 4; ++slot)
                {
                        if (null != client.clanChannels[slot]
                                && client.clanChannels[slot].indexOf(DisplayName.nameOf(player.name, -1782224729), (byte) 90) != -1
                                && slot != 2)
                        {
                                player.clanStatus = JsonFloats.YES;
                                return;
                        }
                }

                player.clanStatus = JsonFloats.NO;
        }

        public void unlink2()
        {
                if (this.prev2 != null)
                {
                        this.prev2.next3 = this.next3;
                        this.next3.prev2 = this.prev2;
                        this.next3 = null;
                        this.prev2 = null;
                }
        }

        public LinkedNode getNext2()
        {
                return this.next3;
        }

        /**
         * Splices prev2 and next3 together and clears both links, so a second call, or any later
         * test on prev2, sees the node as detached.
         */
        public void unlinkFromList()
        {
                if (this.prev2 != null)
                {
                        this.prev2.next3 = this.next3;
                        this.next3.prev2 = this.prev2;
                        this.next3 = null;
                        this.prev2 = null;
                }
        }

        /**
         * Tests next3 rather than prev2 before the same splice, so prev2 must be set whenever
         * next3 is.
         */
        public void clearLinks()
        {
                if (this.next3 != null)
                {
                        this.prev2.next3 = this.next3;
                        this.next3.prev2 = this.prev2;
                        this.next3 = null;
                        this.prev2 = null;
                }
        }

        public void unlinkNode2()
        {
                if (this.prev2 != null)
                {
                        this.prev2.next3 = this.next3;
                        this.next3.prev2 = this.prev2;
                        this.next3 = null;
                        this.prev2 = null;
                }
        }
}
