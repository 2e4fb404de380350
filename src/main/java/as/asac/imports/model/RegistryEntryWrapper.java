/*
 * Wraps a registry entry and forwards each accessor, along with persist, to the wrapped instance
 * that the base wrapper holds as model, so reads and writes through the wrapper act on that entry.
 * getModelAttributes copies twelve fields into a map keyed by field name. setModelAttributes
 * writes back only the keys that are present with non-null values, so the two methods form a round
 * trip for those fields. wrap lets the base class wrap another entry in this same type.
 */
package as.asac.imports.model;

import com.liferay.portal.kernel.model.ModelWrapper;
import com.liferay.portal.kernel.model.wrapper.BaseModelWrapper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RegistryEntryWrapper
	extends BaseModelWrapper<RegistryEntry>
	implements ModelWrapper<RegistryEntry>, RegistryEntry {

	/**
	 * The entry passed here becomes the model field that every getter and setter below delegates
	 * to.
	 */
	public RegistryEntryWrapper(RegistryEntry registryEntry) {
		super(registryEntry);
	}

	@Override
	public Map<String, Object> getModelAttributes() {
		// A new map is built on each call, so editing it changes nothing on the entry until it is
		// passed to setModelAttributes.
		Map<String, Object> attributes = new HashMap<String, Object>();

		// Primitive long values are boxed to Long here, which is the type setModelAttributes casts
		// them back to; the user UUID and a separate primary key are not included.
		attributes.put("registryEntryId", getRegistryEntryId());
		attributes.put("groupId", getGroupId());
		attributes.put("registryEntryOldId", getRegistryEntryOldId());
		attributes.put("registryEntryNewId", getRegistryEntryNewId());
		attributes.put("registryEntryClassPK", getRegistryEntryClassPK());
		attributes.put("registryEntryClassName", getRegistryEntryClassName());
		attributes.put(
			"registryEntryTypeSettings", getRegistryEntryTypeSettings());
		attributes.put("companyId", getCompanyId());
		attributes.put("userId", getUserId());
		attributes.put("userName", getUserName());
		attributes.put("createDate", getCreateDate());
		attributes.put("modifiedDate", getModifiedDate());

		return attributes;
	}

	@Override
	public void setModelAttributes(Map<String, Object> attributes) {
		// Each value is cast to the exact type that getModelAttributes stores, so a key holding,
		// say, an Integer instead of a Long throws ClassCastException.
		Long registryEntryId = (Long)attributes.get("registryEntryId");

		// A missing key or a null value leaves the field as it was, so a map holding only userName
		// changes just the user name.
		if (registryEntryId != null) {
			setRegistryEntryId(registryEntryId);
		}

		Long groupId = (Long)attributes.get("groupId");

		if (groupId != null) {
			setGroupId(groupId);
		}

		// String fields follow the same rule: null skips the update, but an empty string is
		// non-null and is written.
		String registryEntryOldId = (String)attributes.get(
			"registryEntryOldId");

		if (registryEntryOldId != null) {
			setRegistryEntryOldId(registryEntryOldId);
		}

		String registryEntryNewId = (String)attributes.get(
			"registryEntryNewId");

		if (registryEntryNewId != null) {
			setRegistryEntryNewId(registryEntryNewId);
		}

		Long registryEntryClassPK = (Long)attributes.get(
			"registryEntryClassPK");

		if (registryEntryClassPK != null) {
			setRegistryEntryClassPK(registryEntryClassPK);
		}

		String registryEntryClassName = (String)attributes.get(
			"registryEntryClassName");

		if (registryEntryClassName != null) {
			setRegistryEntryClassName(registryEntryClassName);
		}

		String registryEntryTypeSettings = (String)attributes.get(
			"registryEntryTypeSettings");

		if (registryEntryTypeSettings != null) {
			setRegistryEntryTypeSettings(registryEntryTypeSettings);
		}

		Long companyId = (Long)attributes.get("companyId");

		if (companyId != null) {
			setCompanyId(companyId);
		}

		Long userId = (Long)attributes.get("userId");

		if (userId != null) {
			setUserId(userId);
		}

		String userName = (String)attributes.get("userName");

		if (userName != null) {
			setUserName(userName);
		}

		Date createDate = (Date)attributes.get("createDate");

		if (createDate != null) {
			setCreateDate(createDate);
		}

		Date modifiedDate = (Date)attributes.get("modifiedDate");

		if (modifiedDate != null) {
			setModifiedDate(modifiedDate);
		}
	}

	/**
	 * From here on, each accessor and persist forwards to the wrapped entry with no checks or
	 * changes of its own.
	 */
	@Override
	public long getCompanyId() {
		return model.getCompanyId();
	}

	@Override
	public Date getCreateDate() {
		return model.getCreateDate();
	}

	@Override
	public long getGroupId() {
		return model.getGroupId();
	}

	@Override
	public Date getModifiedDate() {
		return model.getModifiedDate();
	}

	@Override
	public long getPrimaryKey() {
		return model.getPrimaryKey();
	}

	@Override
	public String getRegistryEntryClassName() {
		return model.getRegistryEntryClassName();
	}

	@Override
	public long getRegistryEntryClassPK() {
		return model.getRegistryEntryClassPK();
	}

	@Override
	public long getRegistryEntryId() {
		return model.getRegistryEntryId();
	}

	@Override
	public String getRegistryEntryNewId() {
		return model.getRegistryEntryNewId();
	}

	@Override
	public String getRegistryEntryOldId() {
		return model.getRegistryEntryOldId();
	}

	@Override
	public String getRegistryEntryTypeSettings() {
		return model.getRegistryEntryTypeSettings();
	}

	@Override
	public long getUserId() {
		return model.getUserId();
	}

	@Override
	public String getUserName() {
		return model.getUserName();
	}

	/**
	 * The user UUID can be read and written through this getter and its setter, but not through
	 * the attribute map.
	 */
	@Override
	public String getUserUuid() {
		return model.getUserUuid();
	}

	/**
	 * Saving is left entirely to the wrapped entry's own persist.
	 */
	@Override
	public void persist() {
		model.persist();
	}

	@Override
	public void setCompanyId(long companyId) {
		model.setCompanyId(companyId);
	}

	@Override
	public void setCreateDate(Date createDate) {
		model.setCreateDate(createDate);
	}

	@Override
	public void setGroupId(long groupId) {
		model.setGroupId(groupId);
	}

	@Override
	public void setModifiedDate(Date modifiedDate) {
		model.setModifiedDate(modifiedDate);
	}

	@Override
	public void setPrimaryKey(long primaryKey) {
		model.setPrimaryKey(primaryKey);
	}

	@Override
	public void setRegistryEntryClassName(String registryEntryClassName) {
		model.setRegistryEntryClassName(registryEntryClassName);
	}

	@Override
	public void setRegistryEntryClassPK(long registryEntryClassPK) {
		model.setRegistryEntryClassPK(registryEntryClassPK);
	}

	@Override
	public void setRegistryEntryId(long registryEntryId) {
		model.setRegistryEntryId(registryEntryId);
	}

	@Override
	public void setRegistryEntryNewId(String registryEntryNewId) {
		model.setRegistryEntryNewId(registryEntryNewId);
	}

	@Override
	public void setRegistryEntryOldId(String registryEntryOldId) {
		model.setRegistryEntryOldId(registryEntryOldId);
	}

	@Override
	public void setRegistryEntryTypeSettings(
		String registryEntryTypeSettings) {

		model.setRegistryEntryTypeSettings(registryEntryTypeSettings);
	}

	@Override
	public void setUserId(long userId) {
		model.setUserId(userId);
	}

	@Override
	public void setUserName(String userName) {
		model.setUserName(userName);
	}

	@Override
	public void setUserUuid(String userUuid) {
		model.setUserUuid(userUuid);
	}

	/**
	 * Returns a fresh wrapper around the given entry rather than this one, so the base class can
	 * hand back results of this same wrapper type.
	 */
	@Override
	protected RegistryEntryWrapper wrap(RegistryEntry registryEntry) {
		return new RegistryEntryWrapper(registryEntry);
	}

}
