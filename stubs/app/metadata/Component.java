/* Stand-in for Glide (an AAR, not served), kept under an R8 package: a module named in the manifest's meta-data. */
package app.metadata;

public interface Component {
}
