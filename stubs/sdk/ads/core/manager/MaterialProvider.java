// Stand-in for the ad SDK core (an ad service, which no registry serves): what gives the ads' materials.
package sdk.ads.core.manager;

public interface MaterialProvider {
}
