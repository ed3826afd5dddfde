/*
 * Minimal doubly linked list node with next and previous links. Its six removal methods all
 * perform the same splice, and remove goes through removeNode. A static helper notifies a
 * DbRowData row's secondary listener.
 */
package unnamed;

public class ListNode
{

        public ListNode next;

        public ListNode previous;

        /**
         * Only a node with previous set counts as linked, and its next must then be non-null
         * because it is dereferenced without a check. Afterwards both links are null, so repeat
         * calls do nothing.
         */
        public void unlinkFromList()
        {
                if (this.previous != null)
                {
                        this.previous.next = this.next;
                        this.next.previous = this.previous;
                        this.next = null;
                        this.previous = null;
                }
        }

        public void removeNode()
        {
                if (this.previous != null)
                {
                        this.previous.next = this.next;
                        this.next.previous = this.previous;
                        this.next = null;
                        this.previous = null;
                }
        }

        public void unlinkNode()
        {
                if (this.previous != null)
                {
                        this.previous.next = this.next;
                        this.next.previous = this.previous;
                        this.next = null;
                        this.previous = null;
                }
        }

        /**
         * Calls onChanged on row.secondaryListener when one is set and does nothing otherwise; row
         * itself must be non-null.
         */
        public static void clearCache(DbRowData row)
        {
                if (null != row.secondaryListener)
                {
                        row.secondaryListener.onChanged(1109600837);
                }
        }

        public void unlink()
        {
                if (this.previous != null)
                {
                        this.previous.next = this.next;
                        this.next.previous = this.previous;
                        this.next = null;
                        this.previous = null;
                }
        }

        public ListNode getPrevious()
        {
                return this.previous;
        }

        public void unlinkIfLinked()
        {
                if (this.previous != null)
                {
                        this.previous.next = this.next;
                        this.next.previous = this.previous;
                        this.next = null;
                        this.previous = null;
                }
        }

        public ListNode getNext()
        {
                return this.next;
        }

        /**
         * Same effect as the other unlink methods, by way of removeNode.
         */
        public void remove()
        {
                removeNode();
        }

        /**
         * Detaches only this node; the rest of the list stays linked.
         */
        public void unlinkAll()
        {
                if (this.previous != null)
                {
                        this.previous.next = this.next;
                        this.next.previous = this.previous;
                        this.next = null;
                        this.previous = null;
                }
        }
}
