package com.seltenix.search;

import com.seltenix.com.CEnumVariant;

/**
 * Represents the terms associated with an Entity object.
 */
public class Features extends CEnumVariant {

	/**
	 * Returns a new Features object that duplicates the information in the
	 * original object.
	 */
	Features(Features feats) {
		// A null source gives an empty Features; each element is copied so the two lists share no
		// Feature objects.
		if (feats != null) {
			for (int i = 0; i < feats.getCount(); i++) {
				this.addElement(new Feature(feats.At(i + 1)));
			}
		}
	}

	/**
	 * Returns a new Features object holding the given features, skipping
	 * null features and features without a term.
	 */
	Features(Feature[] features) {
		if (features != null) {
			for (int i = 0; i < features.length; i++) {
				// Entries are added by reference here, unlike addFeature, which copies.
				if (features[i] != null && features[i].getTerm() != null)
					this.addElement(features[i]);
			}
		}
	}

	/**
	 * Create a new empty Features object to be filled.
	 */
	public Features() {
	}

	/**
	 * Returns the number of terms in the Features object.
	 */
	public int getCount() {
		return size();
	}

	/**
	 * Returns a copy of the feature at the given position (starting at 1).
	 */
	public Feature At(int index) {
		// Returns a copy, so changes to the result do not affect the stored feature; index is
		// 1-based.
		return new Feature((Feature) elementAt(index - 1));
	}

	/**
	 * Returns the specified term in the Feature object.
	 */
	public Feature getFeatureAt(int index) {
		return this.At(index);
	}

	/**
	 * Replaces the term and weight at the given position.
	 * 
	 * @param index
	 *            The position (starting at 1) of the entry to be replaced.
	 * @param feat
	 *            Any existing term and weight in the specified position is
	 *            replaced by a copy of the Feature object provided.
	 */
	public void setFeatureAt(int index, Feature feat)
			throws RecommendationException {
		if (!featureOk(feat)) {
			throw new RecommendationException(
					"Attempting to modify with a null feature or feature with invalid term or weight");
		}

		// Valid positions run from 1 to getCount() inclusive.
		if (index <= 0 || index > getCount())
			throw new RecommendationException(
					"Attempting to modify a feature at an invalid index");
		else
			setElementAt(new Feature(feat), index - 1);
	}

	/**
	 * Removes the specified term in the Features object.
	 */
	public void removeFeatureAt(int index) {
		removeElementAt(index - 1);
	}

	/**
	 * Sorts the features by weight, highest weight first.
	 */
	public void sortByWeightDesc() {
		int size;
		Feature[] list;
		size = this.getCount();
		int start = 0;
		int end = size;
		list = new Feature[size];
		// Both arrays start with the same contents because mergeSort alternates them as source and
		// target at each level; the sorted result ends up in temp.
		this.copyInto(list);
		Feature[] temp = new Feature[size];
		this.copyInto(temp);
		this.mergeSort(list, temp, start, end);
		this.removeAllElements();
		for (int i4 = 0; i4 < temp.length; i4++) {
			Feature aFeature = new Feature(temp[i4]);
			this.addElement(aFeature);
		}
	}

	private void mergeSort(Feature[] fromArray, Feature[] toArray, int lower,
			int upper) {

		if ((lower + 1) < upper) // if at least 2 elements in fromArray
		{
			// Range is half-open [lower, upper); with lower 0 and upper 5, mid is 2, giving halves
			// [0,2) and [2,5).
			int mid = (lower + upper) / 2;
			// now mergeSort first & second halves of fromArray interchanging
			// from- & toArrays
			mergeSort(toArray, fromArray, lower, mid);
			mergeSort(toArray, fromArray, mid, upper);
			// merge sorted halves into toArray
			int iFrom1 = lower;
			int iFrom2 = mid;
			for (int iTo = lower; iTo < upper; iTo++) {
				// Taking from list 1 on equal weights keeps equal-weight features in their
				// original order.
				if (iFrom2 < upper && // if list 1 empty or element in
										// list 2 larger than element in list 1
						(iFrom1 >= mid || fromArray[iFrom1].getWeight() < fromArray[iFrom2]
								.getWeight())) {
					toArray[iTo] = fromArray[iFrom2++]; // element from list 2
				}
				else // element from list1:
				{
					toArray[iTo] = fromArray[iFrom1++];
				}
			}
		}
	}

	/**
	 * Adds a copy of the given feature to the collection of terms contained
	 * in the Features object.
	 */
	public void addFeature(Feature feat) throws RecommendationException {
		if (!featureOk(feat)) {
			throw new RecommendationException(
					"Attempting to add a null feature or a feature with an invalid term or weight");
		}
		else {
			this.addElement(new Feature(feat));
		}
	}

	private boolean featureOk(Feature feat) {
		return Feature.repOk(feat);
	}
}
