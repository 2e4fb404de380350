/*
 * Declares the typed accessors of a registry entry record: its numeric id and primary key, group,
 * company and user, the old and new id strings, a class name with a class PK, a type settings
 * string, and creation and modification dates. It extends the portal's base, grouped and sharded
 * model contracts, so the group and company accessors override the ones declared there.
 */
package as.asac.imports.model;

import com.liferay.portal.kernel.bean.AutoEscape;
import com.liferay.portal.kernel.model.BaseModel;
import com.liferay.portal.kernel.model.GroupedModel;
import com.liferay.portal.kernel.model.ShardedModel;

import java.util.Date;

import org.osgi.annotation.versioning.ProviderType;

@ProviderType
public interface RegistryEntryModel
	extends BaseModel<RegistryEntry>, GroupedModel, ShardedModel {

	public long getPrimaryKey();

	public void setPrimaryKey(long primaryKey);

	public long getRegistryEntryId();

	public void setRegistryEntryId(long registryEntryId);

	@Override
	public long getGroupId();

	@Override
	public void setGroupId(long groupId);

	@AutoEscape
	public String getRegistryEntryOldId();

	public void setRegistryEntryOldId(String registryEntryOldId);

	@AutoEscape
	public String getRegistryEntryNewId();

	public void setRegistryEntryNewId(String registryEntryNewId);

	public long getRegistryEntryClassPK();

	public void setRegistryEntryClassPK(long registryEntryClassPK);

	@AutoEscape
	public String getRegistryEntryClassName();

	public void setRegistryEntryClassName(String registryEntryClassName);

	@AutoEscape
	public String getRegistryEntryTypeSettings();

	public void setRegistryEntryTypeSettings(String registryEntryTypeSettings);

	@Override
	public long getCompanyId();

	@Override
	public void setCompanyId(long companyId);

	public long getUserId();

	public void setUserId(long userId);

	/**
	 * The user UUID has no key in the wrapper's attribute map, unlike the user id and user name.
	 */
	public String getUserUuid();

	public void setUserUuid(String userUuid);

	@AutoEscape
	public String getUserName();

	public void setUserName(String userName);

	public Date getCreateDate();

	public void setCreateDate(Date createDate);

	public Date getModifiedDate();

	public void setModifiedDate(Date modifiedDate);

}
