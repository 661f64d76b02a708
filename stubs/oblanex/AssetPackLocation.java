// Stand-in for Play Core 1.x's asset-pack location.
package oblanex;

/**
 * Plain fields, unlike Play Core's accessor methods.
 */
public final class AssetPackLocation {
    public final int storageMethod;
    public final String path;
    public final String assetsPath;

    public AssetPackLocation(int storageMethod, String path, String assetsPath) {
        this.storageMethod = storageMethod;
        this.path = path;
        this.assetsPath = assetsPath;
    }
}
