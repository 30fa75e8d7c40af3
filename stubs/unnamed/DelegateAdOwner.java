/*
 * Stand-in for the ad SDK's owner that an AdDelegate hands its ad to (no registry serves that
 * SDK). It shows no ad and uses no network.
 */
package unnamed;

interface DelegateAdOwner extends AdOwner {
}
