/*
 * Stores one registry entry as plain fields and adapts it to the portal's generic model API.
 * Attribute-map access is delegated to a fresh RegistryEntryWrapper around this object, and clone
 * and toXmlString are both built on that map. Equality, ordering and hashing all rest on the
 * primary key, which is the registryEntryId field. persist sends the entry to the local service's
 * add or update method according to the isNew flag that the base model keeps.
 */
package as.asac.imports.model.impl;

import as.asac.imports.model.RegistryEntry;
import as.asac.imports.model.RegistryEntryWrapper;
import as.asac.imports.service.RegistryEntryLocalServiceUtil;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.model.User;
import com.liferay.portal.kernel.model.impl.BaseModelImpl;
import com.liferay.portal.kernel.service.UserLocalServiceUtil;

import java.io.Serializable;

import java.util.Date;
import java.util.Map;

/**
 * The model implementation: one field per column, with the attribute map of
 * RegistryEntryWrapper.
 */
public class RegistryEntryImpl
	extends BaseModelImpl<RegistryEntry> implements RegistryEntry {

	@Override
	public Object clone() {
		// The copy is filled only from the wrapper's attribute map, so it carries exactly the
		// columns that map holds, including the primary key.
		RegistryEntryImpl registryEntryImpl = new RegistryEntryImpl();

		registryEntryImpl.setModelAttributes(getModelAttributes());

		return registryEntryImpl;
	}

	@Override
	public int compareTo(RegistryEntry registryEntry) {
		// Sorts by primary key ascending; Long.compare gives the sign without the overflow that
		// subtracting two longs can cause.
		return Long.compare(getPrimaryKey(), registryEntry.getPrimaryKey());
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}

		// Any RegistryEntry qualifies, so a RegistryEntryWrapper around an entry with the same key
		// counts as equal.
		if (!(object instanceof RegistryEntry)) {
			return false;
		}

		RegistryEntry registryEntry = (RegistryEntry)object;

		// Two unsaved entries that both still have key 0 compare equal.
		return getPrimaryKey() == registryEntry.getPrimaryKey();
	}

	@Override
	public long getCompanyId() {
		return _companyId;
	}

	@Override
	public Date getCreateDate() {
		return _createDate;
	}

	@Override
	public long getGroupId() {
		return _groupId;
	}

	@Override
	public Map<String, Object> getModelAttributes() {
		// A new map is built on each call, so changing the returned map leaves this entry as it
		// was, as testWrapperModelAttributes checks.
		return new RegistryEntryWrapper(this).getModelAttributes();
	}

	@Override
	public Class<?> getModelClass() {
		return RegistryEntry.class;
	}

	@Override
	public String getModelClassName() {
		return RegistryEntry.class.getName();
	}

	@Override
	public Date getModifiedDate() {
		return _modifiedDate;
	}

	@Override
	public long getPrimaryKey() {
		return _registryEntryId;
	}

	@Override
	public Serializable getPrimaryKeyObj() {
		return _registryEntryId;
	}

	@Override
	public String getRegistryEntryClassName() {
		return _registryEntryClassName;
	}

	@Override
	public long getRegistryEntryClassPK() {
		return _registryEntryClassPK;
	}

	@Override
	public long getRegistryEntryId() {
		return _registryEntryId;
	}

	@Override
	public String getRegistryEntryNewId() {
		return _registryEntryNewId;
	}

	@Override
	public String getRegistryEntryOldId() {
		return _registryEntryOldId;
	}

	@Override
	public String getRegistryEntryTypeSettings() {
		return _registryEntryTypeSettings;
	}

	@Override
	public long getUserId() {
		return _userId;
	}

	@Override
	public String getUserName() {
		return _userName;
	}

	@Override
	public String getUserUuid() {
		try {
			// The uuid is looked up from the user record on every call rather than stored; when
			// the user lookup throws a PortalException, such as for a user id with no user, the
			// result is an empty string.
			User user = UserLocalServiceUtil.getUserById(getUserId());

			return user.getUuid();
		}
		catch (PortalException portalException) {
			return "";
		}
	}

	@Override
	public int hashCode() {
		// The cast keeps only the low 32 bits of the key, so 4294967297 and 1 share hash 1; this
		// stays consistent with equals.
		return (int)getPrimaryKey();
	}

	@Override
	public boolean isEntityCacheEnabled() {
		return true;
	}

	@Override
	public boolean isFinderCacheEnabled() {
		return true;
	}

	@Override
	public void persist() {
		// A new entry goes through addRegistryEntry, which saves it and clears the flag, so a
		// second persist on the same object takes the update path.
		if (isNew()) {
			RegistryEntryLocalServiceUtil.addRegistryEntry(this);
		}
		else {
			RegistryEntryLocalServiceUtil.updateRegistryEntry(this);
		}
	}

	@Override
	public void setCompanyId(long companyId) {
		_companyId = companyId;
	}

	@Override
	public void setCreateDate(Date createDate) {
		_createDate = createDate;
	}

	@Override
	public void setGroupId(long groupId) {
		_groupId = groupId;
	}

	@Override
	public void setModelAttributes(Map<String, Object> attributes) {
		new RegistryEntryWrapper(this).setModelAttributes(attributes);
	}

	@Override
	public void setModifiedDate(Date modifiedDate) {
		_modifiedDate = modifiedDate;
	}

	@Override
	public void setPrimaryKey(long primaryKey) {
		setRegistryEntryId(primaryKey);
	}

	@Override
	public void setPrimaryKeyObj(Serializable primaryKeyObj) {
		// The object must be a Long; an Integer key throws ClassCastException here.
		setPrimaryKey((Long)primaryKeyObj);
	}

	@Override
	public void setRegistryEntryClassName(String registryEntryClassName) {
		_registryEntryClassName = registryEntryClassName;
	}

	@Override
	public void setRegistryEntryClassPK(long registryEntryClassPK) {
		_registryEntryClassPK = registryEntryClassPK;
	}

	@Override
	public void setRegistryEntryId(long registryEntryId) {
		_registryEntryId = registryEntryId;
	}

	@Override
	public void setRegistryEntryNewId(String registryEntryNewId) {
		_registryEntryNewId = registryEntryNewId;
	}

	@Override
	public void setRegistryEntryOldId(String registryEntryOldId) {
		_registryEntryOldId = registryEntryOldId;
	}

	@Override
	public void setRegistryEntryTypeSettings(
		String registryEntryTypeSettings) {

		_registryEntryTypeSettings = registryEntryTypeSettings;
	}

	@Override
	public void setUserId(long userId) {
		_userId = userId;
	}

	@Override
	public void setUserName(String userName) {
		_userName = userName;
	}

	/**
	 * The argument is not stored, because getUserUuid always derives the uuid from userId.
	 */
	@Override
	public void setUserUuid(String userUuid) {
	}

	@Override
	public String toXmlString() {
		StringBuilder sb = new StringBuilder("<model><model-name>");

		sb.append(getModelClassName());
		sb.append("</model-name>");

		for (Map.Entry<String, Object> entry :
				getModelAttributes().entrySet()) {

			sb.append("<column><column-name>");
			sb.append(entry.getKey());
			sb.append("</column-name><column-value><![CDATA[");
			// StringBuilder.append(Object) writes a null value as the text null; columns come out
			// in the attribute map's iteration order.
			sb.append(entry.getValue());
			sb.append("]]></column-value></column>");
		}

		sb.append("</model>");

		return sb.toString();
	}

	private long _companyId;
	private Date _createDate;
	private long _groupId;
	private Date _modifiedDate;
	private String _registryEntryClassName;
	private long _registryEntryClassPK;
	private long _registryEntryId;
	private String _registryEntryNewId;
	private String _registryEntryOldId;
	private String _registryEntryTypeSettings;
	private long _userId;
	private String _userName;

}
