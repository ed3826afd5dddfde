package unnamed;

import java.util.Iterator;

/**
 * Walks every node of a NodeHashTable bucket by bucket. Each bucket is a sentinel node whose chain
 * leads back to the sentinel itself, so reaching the sentinel marks the end of that bucket.
 * bucketIndex always stays one past the bucket being scanned.
 */
public class HashIterator implements Iterator {
    // lastReturned: node returned by last next(); null if unavailable or already removed
    LinkedNode2 lastReturned = null;

    // nextNode: node to return from the next call to next
    LinkedNode2 nextNode;

    // bucketIndex: one past the index of the currently scanned bucket
    int bucketIndex;

    // table: table (NodeHashTable)
    NodeHashTable table;

    /**
     * reset() is needed here because bucketIndex - 1 must name a real bucket before any hasNext or
     * next call.
     */
    public HashIterator(NodeHashTable table) {
        this.table = table;
        reset();
    }

    /**
     * Same rule as remove(): this throws until next() has returned a node, and throws again after
     * that node is removed.
     */
    public static void removeCurrent(HashIterator iterator) {
        if (iterator.lastReturned == null) {
            throw new IllegalStateException();
        }
        iterator.lastReturned.removeSelf();
        iterator.lastReturned = null;
    }

    /**
     * Starts at bucket 0, whose next is its own sentinel when the bucket is empty. This needs
     * bucketCount of at least 1.
     */
    void reset() {
        nextNode = this.table.buckets[0].next;
        bucketIndex = 1;
        lastReturned = null;
    }

    /**
     * Despite the name, this advances bucketIndex and nextNode to the next non-empty bucket. A
     * repeated call then returns at once through the first check, so calling it twice in a row
     * gives the same answer.
     */
    public boolean peekHasNext() {
        // Если nextNode корзины не совпадает с сентинелом корзины, мы имеем совпадение
        if (nextNode != table.buckets[bucketIndex-1]) return true;

        // Нет бакетика, сентинел находится в конце списка.

        // Найди дальше непустой бакет
        // nextNode должен указывать на следующий узел, или в конце другого сентинела.
        while (bucketIndex < table.bucketCount) {
            // Если nextNode указывает на сентинель бакета, бакет должен быть пустым.
            if (table.buckets[bucketIndex].next != table.buckets[bucketIndex++]) {
                // Получить первый узел следующего непустого бакета
                nextNode = table.buckets[bucketIndex-1].next;
                // Example with buckets 0..3, bucket 0 finished, bucket 1 empty and bucket 2
                // filled: the loop leaves bucketIndex at 3 and nextNode at the first node of
                // bucket 2.
                return true;
            }
            // Поместить сентинел в nextNode, сделать конец корзины, помеченной как пустая.
            nextNode = table.buckets[bucketIndex-1];
        }
        // Мы достигли последней корзины и нет оттуда nextNode.
        return false;
    }


    // Проверьте на следующий элемент в итераторе хеша
    // Возвращает:
    //    true: существует следующий узел, который нужно посетить
    //    false: нет следующего узла
    @Override
    public boolean hasNext() {
        // Если nextNode корзины не совпадает с сентинелом корзины, мы имеем совпадение
        if (nextNode != table.buckets[bucketIndex-1]) return true;

        // Нет бакетика, сентинел находится в конце списка.

        // Найди дальше непустой бакет
        // nextNode должен указывать на следующий узел, или в конце другого сентинела.
        while (bucketIndex < table.bucketCount) {
            // Если nextNode указывает на сентинель бакета, бакет должен быть пустым.
            if (table.buckets[bucketIndex].next != table.buckets[bucketIndex++]) {
                // Получить первый узел следующего непустого бакета
                nextNode = table.buckets[bucketIndex-1].next;
                return true;
            }
            // Поместить сентинел в nextNode, сделать конец корзины, помеченной как пустая.
            nextNode = table.buckets[bucketIndex-1];
        }
        // Мы достигли последней корзины и нет оттуда nextNode.
        return false;
    }


    /**
     * Restarts the given iterator and returns the first node in bucket order, or null for an empty
     * table.
     */
    public static LinkedNode2 nextNodeOrThrow(HashIterator iterator) {
        if (iterator == null) {
            iterator.headNode();
        }

        iterator.reset();

        return (LinkedNode2) iterator.next();
    }

    // Удаление последнего посещенного узла из хеш...
    @Override
    public void remove() {
        // Only one removal is allowed per returned node, and only after a next() call.
        if (lastReturned == null) {
            throw new IllegalStateException();
        }

        // Удалить последний возвращенный
        lastReturned.removeSelf();
        lastReturned = null; // Чтобы предотвратить двойное удаление, double delete.
    }

    /**
     * Same steps as next(). It returns null, and leaves lastReturned unchanged, once every bucket
     * is exhausted.
     */
    public Object advance() {
        // Если nextNode корзины не совпадает с сентинелом корзины, мы имеем совпадение
        if(nextNode!=table.buckets[bucketIndex-1]){
            LinkedNode2 result;
            result = nextNode;
            nextNode = nextNode.next;
            lastReturned=result;
            return result;
        }

        // Нет бакетика, сентинел находится в конце списка.

        // Находим следующую непустую корзину
        // Связанный узел, либо заголовок, либо конец предыдущей корзины.
        LinkedNode2 result;
        while(bucketIndex < table.bucketCount){
            // The post-increment leaves bucketIndex one past the bucket just read, which is why
            // the next line compares against bucketIndex - 1.
            result = table.buckets[bucketIndex++].next;
            if(result!=table.buckets[bucketIndex - 1]){
                // nextNode already points past the returned node, so removing lastReturned through
                // remove() does not lose the cursor.
                nextNode = result.next;
                lastReturned = result;
                return result;
            }
        }
        return null;
    }

    public boolean hasNextNode() {
        // Если nextNode корзины не совпадает с сентинелом корзины, мы имеем совпадение
        if (nextNode != table.buckets[bucketIndex-1]) return true;

        // Нет бакетика, сентинел находится в конце списка.

        // Найди дальше непустой бакет
        // nextNode должен указывать на следующий узел, или в конце другого сентинела.
        while (bucketIndex < table.bucketCount) {
            // Если nextNode указывает на сентинель бакета, бакет должен быть пустым.
            if (table.buckets[bucketIndex].next != table.buckets[bucketIndex++]) {
                // Получить первый узел следующего непустого бакета
                nextNode = table.buckets[bucketIndex-1].next;
                return true;
            }
            // Поместить сентинел в nextNode, сделать конец корзины, помеченной как пустая.
            nextNode = table.buckets[bucketIndex-1];
        }
        // Мы достигли последней корзины и нет оттуда nextNode.
        return false;
    }


    public void removeEntry() {
        if (lastReturned == null) {
            throw new IllegalStateException();
        }

        // Удалить последний возвращенный
        lastReturned.removeSelf();
        lastReturned = null; // Чтобы предотвратить двойное удаление, double delete.
    }


    /**
     * Restarts the given iterator and returns the first node in bucket order, or null for an empty
     * table.
     */
    public  static LinkedNode2 nextEntryChecked(HashIterator iterator) {
        if (iterator == null) {
            iterator.removeEntry();
        }

        iterator.reset();

        return (LinkedNode2) iterator.next();
    }



    @Override
    public Object next() {
        // Если nextNode корзины не совпадает с сентинелом корзины, мы имеем совпадение
        if (nextNode != table.buckets[bucketIndex-1]) {
            LinkedNode2 result = nextNode;
            nextNode = nextNode.next;
            lastReturned = result;
            return result;
        }

        // Нет бакетика, сентинел находится в конце списка.

        // Найти следующую непустую корзину.
        // В любом другом связанном узле указывается заголовок или конец предыдущей корзины.
        while (bucketIndex < table.bucketCount) {
            LinkedNode2 result = table.buckets[bucketIndex++].next;
            if (result != table.buckets[bucketIndex-1]) {
                nextNode = result.next;
                lastReturned = result;
                return result;
            }
        }
        return null;
    }

    public Object advanceNode() {
        // Если nextNode корзины не совпадает с сентинелом корзины, мы имеем совпадение
        if (nextNode != table.buckets[bucketIndex-1]) {
            LinkedNode2 result = nextNode;
            nextNode = nextNode.next;
            lastReturned = result;
            return result;
        }

        // Нет бакетика, сентинел находится в конце списка.

        // Найти следующую непустую корзину.
        // В любом другом связанном узле указывается заголовок или конец предыдущей корзины.
        while (bucketIndex < table.bucketCount) {
            LinkedNode2 result = table.buckets[bucketIndex++].next;
            if (result != table.buckets[bucketIndex-1]) {
                nextNode = result.next;
                lastReturned = result;
                return result;
            }
        }
        return null;
    }


    public boolean checkHasNext() {
        // Если nextNode корзины не совпадает с сентинелом корзины, мы имеем совпадение
        if (nextNode != table.buckets[bucketIndex-1]) return true;

        // Нет бакетика, сентинел находится в конце списка.

        // Найди дальше непустой бакет
        // nextNode должен указывать на следующий узел, или в конце другого сентинела.
        while (bucketIndex < table.bucketCount) {
            // Если nextNode указывает на сентинель бакета, бакет должен быть пустым.
            if (table.buckets[bucketIndex].next != table.buckets[bucketIndex++]) {
                // Получить первый узел следующего непустого бакета
                nextNode = table.buckets[bucketIndex-1].next;
                return true;
            }
            // Поместить сентинел в nextNode, сделать конец корзины, помеченной как пустая.
            nextNode = table.buckets[bucketIndex-1];
        }
        // Мы достигли последней корзины и нет оттуда nextNode.
        return false;
    }


    /**
     * rewind, restart and init all reset the cursor the same way reset() does.
     */
    void rewind() {
        this.nextNode = this.table.buckets[0].next;
        this.bucketIndex = 1;
        lastReturned = null;
    }

    void restart() {
        this.nextNode = this.table.buckets[0].next;
        this.bucketIndex = 1;
        lastReturned = null;
    }

    void init() {
        this.nextNode = this.table.buckets[0].next;
        this.bucketIndex = 1;
        lastReturned = null;
    }


    /**
     * Sends the color as a SET_SKYBOX_COLOR packet built with the connection's cipher.
     */
    public static void applyColor(client client, int color) {

        if (client == null) {
            client.setSkyboxColor(color);
            return;
        }


        Packet packet = PacketBuilder.create(PacketType.SET_SKYBOX_COLOR, client.connection.cipher, (byte) -2);
        packet.buffer.writeInt(color, -3791266);

        Network.send(client.connection, packet, (byte) -51);

    }

    /**
     * firstNode, secondNode and thirdNode all restart and return the first node in bucket order.
     */
    public LinkedNode2 firstNode(){
        reset();
        return (LinkedNode2) next();
    }

    public LinkedNode2 secondNode(){
        reset();
        return (LinkedNode2) next();
    }

    public LinkedNode2 thirdNode(){
        reset();
        return (LinkedNode2) next();
    }

    /**
     * Runs once per call. A header that is fading out only fades and waits for silence. Any other
     * header with a sound is tested against the actor and plane, then eased toward a volume scaled
     * by distance.
     */
    public static void updateScroll(ResourceHeader header, Actor2 actor, int plane, int x, int y, int step) {
        if (header == null) {
            header.stop();
            return;
        }
        // A zero ambient setting makes active false, so both streams fade to zero.
        int scrollStep = AudioSettings.getAmbientVolume(1344403359);
        if (header.fadingOut) {
            // Fade both channels out and release them once they are silent
            header.fadePrimary(0, 1393195409 * header.fadeOutDuration, header.fadeOutCurve, (byte) 49);
            ResourceHeader.fadeSecondary(header, 0, 383437946 * header.fadeOutDuration, header.fadeOutCurve, (byte) -55);
            ResourceHeader.updatePrimary(header, 750221302);
            header.updateSecondary(2019797640);
            // Both streams are released only once both read zero. fadingOut stays set until then,
            // so later calls keep fading.
            if (ResourceHeader.getVolume(header.primaryStream, (byte) 65) == 0 && ResourceHeader.getVolume(header.secondaryStream, (byte) 125) == 0) {
                ResourceHeader.releasePrimary(header, (short) 23884);
                ResourceHeader.releaseSecondary(header, -2080543253);
                header.fadingOut = false;
            }
        } else if (-1 != -1126632683 * header.soundId || header.secondarySound != null) {
            Actor2 lockActor = client.worldViews.getEntity(-984574465 * header.worldViewId, 1901001500);
            boolean active;
            if (0 != scrollStep) {
                int lockSlot = 290066575 * header.plane;
                Phase dragMode = header.phase;
                boolean sameActor;
                if (lockActor == actor) {
                    if (lockSlot != plane) {
                        sameActor = false;
                        active = sameActor;
                    } else {
                        sameActor = true;
                        // Phase 0 is always active and phase 1 only for the same actor. Phase 2
                        // needs no lock actor or the same actor. Any other id is inactive.
                        switch (174030927 * dragMode.id) {
                            case 0:
                                active = true;
                                break;
                            case 1:
                                active = sameActor;
                                break;
                            case 2:
                                active = null == lockActor || lockActor == actor;
                                break;
                            default:
                                active = false;
                        }
                    }
                } else {
                    // For a different actor, each actor's plane must match its expected plane
                    // before the two derived planes are compared.
                    if (null != actor && WorldEntityDefinition.planeOf(actor.coordinates, (byte) -73) != plane) {
                        sameActor = false;
                        active = sameActor;
                    } else if (null != lockActor && WorldEntityDefinition.planeOf(lockActor.coordinates, (byte) 30) != lockSlot) {
                        sameActor = false;
                        active = sameActor;
                    } else {
                        // A null actor falls back to the plane argument, and a null lockActor
                        // falls back to the header's plane.
                        int baseLock = null == actor ? plane : actor.getPlane((byte) -116);
                        int currentLock = null == lockActor ? lockSlot : lockActor.getPlane((byte) -1);
                        if (currentLock != baseLock) {
                            sameActor = false;
                            active = sameActor;
                        } else {
                            // sameActor is false on this path, so phase 1 is never active here.
                            // Phase 2 is active only when lockActor is null, because lockActor
                            // differs from actor.
                            sameActor = false;
                            switch (174030927 * dragMode.id) {
                                case 0:
                                    active = true;
                                    break;
                                case 1:
                                    active = sameActor;
                                    break;
                                case 2:
                                    active = null == lockActor || lockActor == actor;
                                    break;
                                default:
                                    active = false;
                            }
                        }
                    }
                }
            } else {
                active = false;
            }

            if (active) {
                ResourceHeader.updatePrimary(header, 750221302);
                header.updateSecondary(1749537166);
                ResourceHeader source = header;
                Scene worldView = WorldViewManager.lookupWorldView(client.worldViews, -984574465 * source.worldViewId, 2110428511);
                Vec3 mapMin = InterpolatedRange.getTrackOrDefault(worldView, 2075331721 * source.tileMinX, source.tileMinY * -1589383724, 741997905);
                Vec3 mapMax = InterpolatedRange.getTrackOrDefault(worldView, source.tileMaxX * 941093691, -1363021511 * source.tileMaxY, 1059050895);
                int minX = (int) mapMin.x;
                int minY = (int) mapMin.y;
                int maxX = (int) mapMax.x;
                int maxY = (int) mapMax.y;
                // The corners are copied to ints first, because mapMin and mapMax are not read
                // after recycling.
                mapMin.recycle(-38910404);
                mapMax.recycle(-38910404);
                // Distance from the point to the bounding rectangle
                int distance = 0;
                // Example: the point (5, 20) against x 10..30 and y 0..15 gives 5 + 5 = 10. A
                // point inside the rectangle gives 0.
                if (x < minX) {
                    distance += minX - x;
                } else if (x > maxX) {
                    distance += x - maxX;
                }

                if (y < minY) {
                    distance += minY - y;
                } else if (y > maxY) {
                    distance += y - maxY;
                }

                // The distance is never negative after this line.
                distance = Math.max(distance - 1872732575, 0);
                double multiplier;
                // The multiplier eases with distance only when the inner radius is below the outer
                // one. Otherwise the full volume applies.
                if (-1461791107 * source.innerRadius < 1373288915 * source.outerRadius) {
                    multiplier = Easing.apply(1453873450 * source.outerRadius - distance, 1024173475 * source.outerRadius - 1631698634 * source.innerRadius, source.falloffCurve, 223772005);
                } else {
                    multiplier = 1.0D;
                }

                // ceil keeps any positive product audible. Example: 100 × 0.333 = 33.3, which
                // gives 34. A product of exactly 0 stays 0.
                int targetSpeed = (int) Math.ceil((double) scrollStep * multiplier);
                int currentHeaderSpeed = ResourceHeader.getVolume(source.primaryStream, (byte) 49);
                int currentSecondarySpeed = ResourceHeader.getVolume(source.secondaryStream, (byte) 125);
                // Fades in when below the target and out when above it. An equal volume is left
                // alone.
                if (currentHeaderSpeed < targetSpeed) {
                    source.fadePrimary(targetSpeed, -5775235 * source.fadeInDuration, source.fadeInCurve, (byte) 6);
                } else if (currentHeaderSpeed > targetSpeed) {
                    source.fadePrimary(targetSpeed, source.fadeOutDuration * 1393195409, source.fadeOutCurve, (byte) -29);
                }

                if (currentSecondarySpeed < targetSpeed) {
                    ResourceHeader.fadeSecondary(source, targetSpeed, 1256215754 * source.fadeInDuration, source.fadeInCurve, (byte) -38);
                } else if (currentSecondarySpeed > targetSpeed) {
                    ResourceHeader.fadeSecondary(source, targetSpeed, source.fadeOutDuration * 1393195409, source.fadeOutCurve, (byte) -90);
                }

                // A new primary stream starts only when the target is above zero.
                if (null != source.primaryStream) {
                    ResourceHeader.updatePrimary(source, 750221302);
                } else if (-1280166686 * source.soundId >= 0 && targetSpeed > 0) {
                    source.playPrimary(446311840 * source.soundId, 0, 672932953);
                }

                if (source.secondaryStream != null) {
                    source.updateSecondary(1629879513);
                } else if (null != source.secondarySound) {
                    // The delay counts down by step on each call. The secondary starts at the
                    // target volume once the delay reaches zero.
                    source.secondaryDelay -= -1211118487 * step;
                    if (1649884711 * source.secondaryDelay <= 0 && targetSpeed > 0) {
                        source.playSecondary(source.secondarySound, targetSpeed, -1487205446);
                        ResourceHeader.fadeSecondary(source, targetSpeed, -1383056811 * source.fadeInDuration, source.fadeInCurve, (byte) -77);
                        source.updateSecondary(1711803317);
                    }
                }
            } else {
                // Fades both streams to zero with the default curve but does not release them.
                // Release happens only in the fadingOut branch.
                header.fadePrimary(0, 425703255, ResourceHeader.defaultCurve, (byte) -30);
                ResourceHeader.fadeSecondary(header, 0, 150, ResourceHeader.defaultCurve, (byte) -43);
                ResourceHeader.updatePrimary(header, 750221302);
                header.updateSecondary(1325426429);
            }
        }
    }

    /**
     * Restarts through init() and returns the first node, or null if every bucket is empty.
     */
    public LinkedNode2 headNode() {
        init();
        return (LinkedNode2) next();
    }
}
