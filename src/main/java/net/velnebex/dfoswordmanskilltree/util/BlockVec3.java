package net.velnebex.dfoswordmanskilltree.util;

/**
 * Block coordinates as a value: two BlockVec3 of the same x, y, z are equal and share a hash,
 * which is the key of the temporary block state map.
 */
public class BlockVec3 {
    private final int x;
    private final int y;
    private final int z;

    public BlockVec3(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockVec3 other && other.x == x && other.y == y && other.z == z;
    }

    /**
     * The map stores only this int, so the large primes keep nearby blocks from sharing a key.
     */
    @Override
    public int hashCode() {
        return (x * 73856093) ^ (y * 19349663) ^ (z * 83492791);
    }
}
