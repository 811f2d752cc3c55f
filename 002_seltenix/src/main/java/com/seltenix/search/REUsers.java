package com.seltenix.search;

import com.seltenix.com.CEnumVariant;

// a Vector of REUser
public class REUsers extends CEnumVariant {
    REUsers(Entities uread) throws RecommendationException {
        if (uread == null || uread.getCount() <= 0)
            return;

        for (int i = 0; i < uread.getCount(); i++) {
            // Entities is read 1-based. The same position goes into each REUser, so once non-user
            // entries are skipped it indexes uread, not this list.
            Entity entity = uread.At(i + 1);
            if ((entity.getEntityType()).equals("user"))
                addElement(new REUser(i + 1, entity.getEntityID(), entity.getScore()));
        }
        return;
    }

    // number of users in this REUsers:
    public int getCount() {
        return size();
    }

    // get recommendation user by 1-based position:
    public REUser At(int i) {
        // Positions are 1-based here, so At(0) is out of range.
        return (REUser) elementAt(i - 1);
    }

} /* REUsers */
