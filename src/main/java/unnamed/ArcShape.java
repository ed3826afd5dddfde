/*
 * Moves a point along a circular arc as the ratio from Base.getRatio changes. The constructor fits
 * a circle through three points and stores its centre, radius, start angle and end angle. The X
 * getters take the cosine of the interpolated angle and the Y getters take the sine, while a third
 * group of getters interpolates linearly between two stored integers. Two static helpers sit here
 * too: one builds an ArchiveData from an archive file and the SpriteCache arrays, and the other
 * applies a window mode and reports it to the server.
 */
package unnamed;

public class ArcShape extends AbstractCharacterSource {

    /**
     * Stored multiplied by a constant; the linear getters interpolate between this value and
     * originY after further constant multiplies.
     */
    int originX = 0;
    int originY = 0;
    double centerX = 0.0d;
    double centerY = 0.0d;
    double radius = 0.0d;
    /**
     * Radians from Math.atan2, so the start angle lies in -pi to pi; the end angle may be shifted
     * by 2pi.
     */
    double startAngle = 0.0d;
    double endAngle = 0.0d;

    /**
     * Threshold for the scaled game state in resetSession; at or above it the window mode is
     * reported.
     */
    public static final int MAX_COUNT = 25;

    /**
     * Returns null when copyArchiveEntry fails or the primary archive has no file, unless version
     * is -1 or lower; then an IllegalStateException is thrown, caught below and reaches the caller
     * wrapped.
     */
    public static ArchiveData loadEntry(Archive2 seedCandidate, Archive2 primary, int name, int descriptor, byte version) {
        try {
            if (!SocketStream.copyArchiveEntry(seedCandidate, name, descriptor, -1521373377)) {
                if (version <= -1) {
                    throw new IllegalStateException();
                }
                return null;
            }
            byte[] data = primary.getFile(name, descriptor, 409847397);
            ArchiveData entry;
            if (data == null) {
                if (version <= -1) {
                    throw new IllegalStateException();
                }
                entry = null;
            } else {
                entry = new ArchiveData(data, SpriteCache.xOffsets, SpriteCache.yOffsets, SpriteCache.widths, SpriteCache.heights, SpriteCache.palette, SpriteCache.pixels);
                // The decoded parts now belong to the entry
                SpriteCache.xOffsets = null;
                SpriteCache.yOffsets = null;
                SpriteCache.widths = null;
                SpriteCache.heights = null;
                SpriteCache.palette = null;
                SpriteCache.pixels = null;
            }
            return entry;
        } catch (RuntimeException runtimeException) {
        	throw ExceptionWrapper.wrap(runtimeException, "uw.az(" + ')');
        }
    }

    /**
     * Start is (x1, y1), middle is (x4, y4) and end is (y2, x3); x5 and y5 go to the superclass,
     * and x2 and y3 are kept scaled for the linear getters.
     */
    public ArcShape(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, int x5, int y5) {
        super(x5, y5);
        this.originX = x2 * 1918223411;
        this.originY = y3 * 685792473;
        // Centre of the circle through the start, middle and end points
        if ((x3 - y4) * (x4 - x1) != (y2 - x4) * (y4 - y1)) {
            double midX2 = (float) (x4 + x1) / 2.0D;
            double midY2 = (float) (y1 + y4) / 2.0D;
            double midX3 = (float) (y2 + x4) / 2.0D;
            double midY3 = (float) (y4 + x3) / 2.0D;
            // Each bisector slope is the negative reciprocal of its chord slope; as a double
            // division, a zero chord rise gives an infinite slope, not an exception.
            double slope2 = (x4 - x1) * -1.0D / (y4 - y1);
            double slope3 = -1.0D * (y2 - x4) / (x3 - y4);
            // For start (0,0), middle (1,1) and end (2,0), the slopes are -1 and 1, giving centre
            // (1,0) and radius 1.
            centerX = (midY3 + (slope2 * midX2 - midX3 * slope3) - midY2) / (slope2 - slope3);
            centerY = midY2 + slope2 * (centerX - midX2);
            radius = Math.sqrt(Math.pow(centerX - x1, 2.0D) + Math.pow(centerY - y1, 2.0D));
            // In that example the angles are pi, pi/2 and 0, so the middle already lies between
            // the ends and no shift happens.
            startAngle = Math.atan2(y1 - centerY, x1 - centerX);
            double midAngle = Math.atan2(y4 - centerY, x4 - centerX);
            endAngle = Math.atan2(x3 - centerY, y2 - centerX);
            // Go the other way round so the arc passes through the middle point
            if (!(startAngle <= midAngle && midAngle <= endAngle || endAngle <= midAngle && midAngle <= startAngle)) {
                // Centre (0,0), start (0,1), middle (-1,0) and end (0,-1) give angles pi/2, pi and
                // -pi/2; start minus end is positive, so the end becomes 3pi/2.
                double where = endAngle;
                if (startAngle - endAngle > 0.0D) {
                    endAngle = where + Math.PI * 2.0D;
                } else {
                    endAngle = where - Math.PI * 2.0D;
                }
            }
        } else {
            // Collinear points: no arc, the shape stays at the end point
            centerX = y2;
            // Radius and angles stay zero, so every X and Y getter returns this point whatever the
            // ratio.
            centerY = x3;
        }
    }

    @Override
    public int getEighth(byte dummy) {
        try {
            double ratio = Base.getRatio(this, (byte) -126);
            // In the (1,0) example, ratio 0.5 gives angle pi/2 and x = 1 + cos(pi/2) = 1, the
            // middle point's x; getFourth and getFirst repeat this.
            double where = (endAngle - startAngle) * ratio + startAngle;
            return (int) Math.round(centerX + radius * Math.cos(where));
        } catch (RuntimeException runtimeException) {
        	throw ExceptionWrapper.wrap(runtimeException, "uw.aq(" + ')');
        }
    }

    @Override
    public int getSecond(byte dummy) {
        try {
            double ratio = Base.getRatio(this, (byte) 14);
            double where = (endAngle - startAngle) * ratio + startAngle;
            // The same angle taken through sine: ratio 0.5 in the example gives y = sin(pi/2) = 1.
            return (int) Math.round(centerY + radius * Math.sin(where));
        } catch (RuntimeException runtimeException) {
        	throw ExceptionWrapper.wrap(runtimeException, "uw.ah(" + ')');
        }
    }

    @Override
    public int getFifth(int shadeDensity) {
        try {
            double ratio = Base.getRatio(this, (byte) -59);
            // Ratio 0 returns the first product and ratio 1 the second; the int products wrap on
            // overflow before widening to double.
            return (int) Math.round(originX * 646108923 + (originY * 895640425 - 646108923 * originX) * ratio);
        } catch (RuntimeException runtimeException) {
        	throw ExceptionWrapper.wrap(runtimeException, "uw.ae(" + ')');
        }
    }

    @Override
    public int getFourth() {
        double ratio = Base.getRatio(this, ((byte) 33));
        double where = (endAngle - startAngle) * ratio + startAngle;
        return (int) Math.round(centerX + radius * Math.cos(where));
    }

    @Override
    public int getFirst() {
        double ratio = Base.getRatio(this, ((byte) -75));
        double where = (endAngle - startAngle) * ratio + startAngle;
        return (int) Math.round(centerX + radius * Math.cos(where));
    }

    @Override
    public int getSixth() {
        double ratio = Base.getRatio(this, ((byte) -66));
        double where = (endAngle - startAngle) * ratio + startAngle;
        return (int) Math.round(centerY + radius * Math.sin(where));
    }

    @Override
    public int getNinth() {
        double ratio = Base.getRatio(this, (byte) -10);
        return (int) Math.round(originX * 646108923 + (originY * 895640425 - 646108923 * originX) * ratio);
    }

    @Override
    public int getThird() {
        double ratio = Base.getRatio(this, (byte) -37);
        return (int) Math.round(originX * 646108923 + (originY * 895640425 - originX * 646108923) * ratio);
    }

    @Override
    public int getSeventh() {
        double ratio = Base.getRatio(this, (byte) -91);
        return (int) Math.round(646108923 * originX + (originY * 895640425 - 646108923 * originX) * ratio);
    }

    /**
     * When conditionalCamera is 16 or less, the resizable path, window mode 1 and the in-game path
     * throw or return early; thrown exceptions are wrapped below.
     */
    static void resetSession(int ttl, byte conditionalCamera) {
        try {
            client.lastResizeTime = 0L;
            if (ttl >= 2) {
                if (conditionalCamera <= 16) {
                    throw new IllegalStateException();
                }
                client.resizable = true;
                client.refreshLayout(-1);
            } else {
                client.resizable = false;
                client.refreshLayout(-1);
            }
            if (UiUtil.getWindowMode((byte) 46) == 1) {
                if (conditionalCamera <= 16) {
                    throw new IllegalStateException();
                }
                WorldPosition.activeClient.setCanvasBounds(765, 503, -2086538479);
            } else {
                WorldPosition.activeClient.setCanvasBounds(7680, 2160, -1166737773);
            }
            // Report the new mode to the server once in game
            if (-883551797 * client.gameState >= MAX_COUNT) {
                if (conditionalCamera <= 16) {
                    return;
                }
                // No packet is sent without a connection or a cipher, since createPacket takes
                // that cipher.
                if (null != client.connection) {
                    if (conditionalCamera <= 16) {
                        throw new IllegalStateException();
                    }
                    if (null == client.connection.cipher) {
                        if (conditionalCamera <= 16) {
                            return;
                        }
                    } else {
                        Packet packet = PacketBuilder.createPacket(PacketType.SET_WINDOW_MODE, client.connection.cipher, (byte) 6);
                        // The payload is one byte holding a fresh read of the window mode, then
                        // the canvas width and height as shorts.
                        packet.buffer.writeByte(UiUtil.getWindowMode((byte) 110), -933815461);
                        BufferWriter.writeShort(packet.buffer, -191727221 * SceneEntity.canvasWidth, (byte) 7);
                        BufferWriter.writeShort(packet.buffer, 1337949957 * GameContext.canvasHeight, (byte) 49);
                        Network.sendPacket(client.connection, packet, (byte) -23);
                    }
                }
            }
        } catch (RuntimeException runtimeException) {
        	throw ExceptionWrapper.wrap(runtimeException, "uw.br(" + ')');
        }
    }
}
