/*
 * Lists three modes a caller can pick from: SOURCE, TRANSFORMED or NONE.
 */
package unnamed;

public enum CacheSourceMode {
  SOURCE,
  TRANSFORMED,
  NONE,;
}
