package com.seltenix.search;

/**
 * Asks a VSearch to cluster its results (VSearch.clustering); Result.clusters gives the clusters.
 */
public class Clustering
{
	/**
	 * Defaults of up to 10 clusters and 5 keywords per cluster, sent as they are with 531 and 533.
	 */
	int maxClusters = 10;
	int maxKeywords = 5;

	public Clustering()
	{
	}
}
