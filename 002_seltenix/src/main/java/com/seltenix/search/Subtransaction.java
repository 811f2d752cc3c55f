/*
 * Builds one subtransaction for a VTransaction: a numeric type, an optional locale, one target
 * entity with a relevance, source entities with relevances, and a hide-target setting. The type
 * can change only while no target or source is set. The package-private commit checks repOk and
 * then freezes the object, so every later setter throws TxException. Targets and sources are
 * stored as copies made by the private Target and Source classes. getTarget and getSourceAt hand
 * out further copies, adding an "@users" suffix to bare user ids.
 */
package com.seltenix.search;

import java.util.Vector;

public class Subtransaction {

	private short type;
	private String locale;
	private Target target = null;
	private Vector sources = new Vector();
	private boolean immutable = false;
	/**
	 * Starts as 1001 and is overwritten by setHideTarget, or by setTarget when the target is a
	 * TxUser.
	 */
	private int hideTargetSetting = HIDE_TARGET_UNSPECIFIED;

	public static int HIDE_TARGET_TRUE = 1;

	public static int HIDE_TARGET_FALSE = 0;

	public static int HIDE_TARGET_UNSPECIFIED = 1001;

	/**
	 * Rejects any type that typeOk refuses, so an instance never holds an invalid type.
	 */
	public Subtransaction(short type) throws TxException {
		if (typeOk(type) != true)
			throw new TxException(
					"Attempt to create a Subtransaction of invalid type");
		this.type = type;
	}

	public Subtransaction(int type) throws TxException {
		if (typeOk((short) type) != true)
			throw new TxException(
					"Attempt to create a Subtransaction of invalid type");
		this.type = (short) type;
	}

	/**
	 * Defaults to type 2, which typeOk accepts and for which repOk requires a target.
	 */
	public Subtransaction() throws TxException {
		this((short) 2);
	}

	public void setLocale(String value) {
		this.locale = value;
	}
	public String getLocale() {
		return (this.locale);
	}

	public void setType(short value) throws TxException {
		setTransactionType(value);
	}

	public void setTransactionType(short value) throws TxException {
		// The type is locked once a target or any source exists, or after commit, because repOk
		// judges the target against the current type. updateFeatures relies on this and fails if a
		// target or source was added before it.
		if (immutable != true && target == null && sources.size() <= 0) {
			if (typeOk(value) != true)
				throw new TxException(
						"Attempt to create a Subtransaction of invalid type");
			this.type = value;
		} else
		
			throw new TxException(
					"You can't change the type of a Subtransaction" +
					" after adding any target or sources");
	}
    public short getType() {return (getTransactionType());}

	public short getTransactionType() {return (this.type);}

	void commit() throws TxException {
		if (repOk() != true)
			throw new TxException(
					"Not a valid Subtransaction for VTransaction to submit.");
		immutable = true;
	}

	// internal combination of:
	// setTransactionType(3), setTarget(entity), addSource(entity)
	// with the entity turned into a raw entity without id.
	public void updateFeatures(com.seltenix.search.Entity entity)
			throws TxException {
		if (this.immutable == true)
			throw new TxException("Can't modify this Subtransaction");
		// The target is built from the entity before its id is cleared and its type is set to raw.
		// The target therefore keeps the original id, while the source added next gets the raw
		// form with no id.
		setTransactionType((short) 3);
		setTarget(entity);
		entity.setEntityID(null);
		entity.setEntityType("raw");
		addSource(entity);
		// Freezes the object without commit's repOk check; type 3 needs a target, which setTarget
		// has just set.
		immutable = true;
	}

	public void setTarget(com.seltenix.search.Entity entity)
			throws TxException {
		// 1001 is the relevance used when none is given; targetOk accepts it as well as -100..100.
		setTarget(entity, 1001);
	}

	public com.seltenix.search.Entity getTarget() throws TxException {
		com.seltenix.search.Entity e = new com.seltenix.search.Entity(this.target.anEntity);
		setDefaultUserAlias(this.target.anEntity,e);
		return (e);
	}

	public int getTargetRelevanceOfHist() throws TxException {
		return (this.target.relevanceOfHistory);
	}

	public com.seltenix.search.Entity getSourceAt(int index) {
		com.seltenix.search.Entity srcEntity = ((Subtransaction.Source) sources.elementAt(index)).anEntity;
		com.seltenix.search.Entity e = new com.seltenix.search.Entity(srcEntity);
		setDefaultUserAlias(srcEntity,e);
		return (e);
	}

	private void setDefaultUserAlias(Entity orig, Entity e) {
		if (orig != null && e != null) {
			if (orig instanceof TxUser) {
				// Only ids without an '@' gain the suffix: u42 becomes u42@users, while u42@team
				// is left as is. The stored entity is not changed, only the returned copy.
				if (e.getEntityID()!=null && e.getEntityID().lastIndexOf('@') == -1) {
					e.setEntityID(e.getEntityID()+ "@" + "users");
				}
			}
		}
	}

	public int getSourceRelevanceAt(int index) {
		return (((Subtransaction.Source) sources.elementAt(index)).relevance);
	}

	public void setTarget(com.seltenix.search.Entity entity, int relevance) throws TxException {
		if (immutable == true)
			throw new TxException(
					"Attempt to modify a Subtransaction that has already been committed to a VTransaction");
		Target t = new Target(entity, relevance);

		// test that the new target is ok
		if (targetOk(t) == true) {
			this.target = t;
			// A TxUser target carries its own hide setting, which replaces any value set earlier
			// through setHideTarget; a later setHideTarget call overrides it again.
			if(entity instanceof TxUser)
				this.hideTargetSetting = ((TxUser)entity).getHideUser();
		} else
			throw new TxException(
					"Attempt to add an invalid target" + " to this subtransaction");
	}
    public void setHideTarget(int hideTarget) throws RecommendationException {
        if(hideTarget == HIDE_TARGET_UNSPECIFIED || hideTarget == HIDE_TARGET_TRUE || hideTarget == HIDE_TARGET_FALSE)
            this.hideTargetSetting = hideTarget;
        else
            throw new RecommendationException("Attempting to set Hide Target Setting to an invalid value");
    }
    public int getHideTarget() {
        return this.hideTargetSetting;
    }
    public void addSource(com.seltenix.search.Entity entity) throws TxException {
        addSource(entity, 1001);
    }

    public void addSource(com.seltenix.search.Entity entity, int relevance) throws TxException {
        if (immutable == true)
            throw new TxException(
                    "Attempt to modify a Subtransaction that has already been committed to a VTransaction");
        
        Source s = new Source(entity, relevance);
        // test that the new source is ok
        if (sourceOk(s) == true) {
            if ((s.anEntity) instanceof com.seltenix.search.TxRaw)
                ((com.seltenix.search.TxRaw) (s.anEntity)).markImmutable();
            sources.addElement(s);
        } else
        throw new TxException(
                "Attempt to add an invalid source to this subtransaction");
    }

    public int getSourceCount() {
        return (this.sources.size());
    }

	/**
	 * Debug dump of the type, the locale, the target (or null), the hide setting, then each source
	 * in insertion order.
	 */
	public String toString() {
		StringBuffer s = new StringBuffer().append(" subTxn>\n").append(
				"  type>\n").append("   " + this.type).append("\n").append(
				"  locale>\n").append("   " + this.locale).append("\n").append(
				"  target>\n");
		if (this.target == null)
			s.append("   " + "null");
		else
			s.append(((this.target).toString()));
		s.append("\n    hideTarget: " + this.hideTargetSetting);
		for (int i = 0; i < this.sources.size(); i++) {
			s.append("  source>\n").append(((Source) this.sources.elementAt(i)).toString());

		}
		return (s.toString());
	}

	/**
	 * Relevance must lie in -100..100 inclusive or equal 1001, the value the one-argument adder
	 * passes; for example 100 passes and 101 fails.
	 */
	private boolean sourceOk(Subtransaction.Source s) {
		if (s == null || s.anEntity == null)
			return (false);
		else if ((s.relevance >= -100 && s.relevance <= 100)
				|| s.relevance == 1001)
				return (true);
		else
			return (false);
	}

	private boolean targetOk(Target t) {
		if (t == null || t.anEntity == null)
			return (false);
		else if ((t.relevanceOfHistory >= -100 && t.relevanceOfHistory <= 100)
				|| t.relevanceOfHistory == 1001)
			return (true);
		else
			return (false);
	}

	/**
	 * Valid only if the target suits the current type; for every type typeOk allows, this means a
	 * target must be present and its relevance in range.
	 */
	public boolean repOk() {
		return (this.targetOk() && this.sourcesOk());
	}

	public boolean repOk(short type) {
		return (this.repOk() && this.typeOk(type));
	}

	// valid types are 0..11 except 7, 8, 9 and 10
	private static boolean typeOk(short type) {
		if (type < 0
				|| type > 11
				|| type == 7
				|| type == 8
				|| type == 9
				|| type == 10)
			return (false);
		else
			return (true);
	}

	// these types require a valid target, all others must have none
	private boolean targetOk() {
		if (type == 0
				|| type == 1
				|| type == 2
				|| type == 3
				|| type == 11
				|| type == 4
				|| type == 5
				|| type == 6) {
			if (this.target == null)
				return (false);
			else
				return (targetOk(this.target));
		} else {
			if (this.target == null)
				return (true);
			else
				return (false);
		}
	}

	private boolean sourcesOk() {
		return (true);
	}

	// ////////private class definitions///////////

	private class Target {

		public final com.seltenix.search.Entity anEntity;
		public final int relevanceOfHistory;

		public Target(com.seltenix.search.Entity entity, int relevance) {
			com.seltenix.search.Entity e = null;
			// A TxUser is copied through its own copy constructor so the copy stays a TxUser,
			// which setDefaultUserAlias checks for. If that constructor throws TxException, a
			// plain Entity copy is kept instead.
			if(entity instanceof com.seltenix.search.TxUser) {
				try {
					e = new com.seltenix.search.TxUser((com.seltenix.search.TxUser)entity);
				} catch (com.seltenix.search.TxException txe) {
					e = new com.seltenix.search.Entity(entity);
				}
			}
			else
			   e = new com.seltenix.search.Entity(entity);
			anEntity = e;
			relevanceOfHistory = relevance;
		}

		public String toString() {
			StringBuffer ret = new StringBuffer().append(this.anEntity
					.toString()).append("    rel.: ").append(
					this.relevanceOfHistory);
			// Reads the enclosing Subtransaction's source count, which is reachable because this
			// inner class is not static.
			ret.append("\n    num sources: ").append(
					Subtransaction.this.getSourceCount());
			ret.append("\n");
			return (ret.toString());
		}
	}

	private class Source {

		public final com.seltenix.search.Entity anEntity;
		public final int relevance;

		public Source(com.seltenix.search.Entity entity, int relevance) {
			com.seltenix.search.Entity e = null;
			if(entity instanceof com.seltenix.search.TxUser) {
				try {
					e = new com.seltenix.search.TxUser((com.seltenix.search.TxUser)entity);
				} catch (com.seltenix.search.TxException txe) {
					e = new com.seltenix.search.Entity(entity);
				}
			}
			else
			   e = new com.seltenix.search.Entity(entity);
			anEntity = e;
			this.relevance = relevance;
		}

		public String toString() {
			int numChildren = 0;
			StringBuffer ret = new StringBuffer().append(this.anEntity
					.toString()).append("    rel.: ").append(this.relevance);
			ret.append("\n    childEntityCount: ").append(numChildren).append(
					"\n");
			return (ret.toString());
		}
	}
}
