/*
 * Declares the local service contract for registry entries. It covers adding them from plain
 * values or from a ready entity, updating them, and deleting them singly or by group. Lookups run
 * by id, by group and class name, by group, class name and old or new id, or by type settings,
 * alongside counting, paging and dynamic queries. The type-level transaction settings apply to
 * every method that lacks its own, while query methods marked read-only with SUPPORTS join a
 * caller's transaction or run without one. @Indexable ties adds, updates and deletes of an entity
 * to search-index reindexing or removal.
 */
package as.asac.imports.service;

import as.asac.imports.model.RegistryEntry;

import com.liferay.portal.kernel.dao.orm.ActionableDynamicQuery;
import com.liferay.portal.kernel.dao.orm.DynamicQuery;
import com.liferay.portal.kernel.dao.orm.IndexableActionableDynamicQuery;
import com.liferay.portal.kernel.dao.orm.Projection;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.kernel.model.PersistedModel;
import com.liferay.portal.kernel.search.Indexable;
import com.liferay.portal.kernel.search.IndexableType;
import com.liferay.portal.kernel.service.BaseLocalService;
import com.liferay.portal.kernel.service.PersistedModelLocalService;
import com.liferay.portal.kernel.service.ServiceContext;
import com.liferay.portal.kernel.transaction.Isolation;
import com.liferay.portal.kernel.transaction.Propagation;
import com.liferay.portal.kernel.transaction.Transactional;
import com.liferay.portal.kernel.util.OrderByComparator;

import java.io.Serializable;
import java.util.List;

import org.osgi.annotation.versioning.ProviderType;

@ProviderType
@Transactional(
	isolation = Isolation.PORTAL,
	rollbackFor = {PortalException.class, SystemException.class}
)
public interface RegistryEntryLocalService
	extends BaseLocalService, PersistedModelLocalService {

	// The three value-based add overloads differ only in whether a class PK and a type settings
	// string are supplied, and none of them declares a checked exception.
	public RegistryEntry addRegistryEntry(
			long registryEntryGroupId, String registryEntryOldId,
			String registryEntryNewId, long classPK,
			String registryEntryClassName, ServiceContext serviceContext);

	public RegistryEntry addRegistryEntry(
			long registryEntryGroupId, String registryEntryOldId,
			String registryEntryNewId, long classPK,
			String registryEntryClassName, String registryEntryTypeSettings,
			ServiceContext serviceContext);

	public RegistryEntry addRegistryEntry(
			long registryEntryGroupId, String registryEntryOldId,
			String registryEntryNewId, String registryEntryClassName,
			ServiceContext serviceContext);

	// REINDEX asks for the returned entry to be reindexed after it is added.
	@Indexable(type = IndexableType.REINDEX)
	public RegistryEntry addRegistryEntry(RegistryEntry registryEntry);

	public PersistedModel createPersistedModel(Serializable primaryKeyObj)
		throws PortalException;

	// Transactions are switched off for this method, so it runs outside any transaction.
	@Transactional(enabled = false)
	public RegistryEntry createRegistryEntry(long registryEntryId);

	// Both delete overloads take a group id, the second narrowed by class name, and return
	// nothing.
	public void delete(long registryEntryGroupId);

	public void delete(long registryEntryGroupId, String registryEntryClassName);

	@Override
	public PersistedModel deletePersistedModel(PersistedModel persistedModel)
		throws PortalException;

	// This overload looks the entry up by id and declares PortalException, while the entity
	// overload below declares none.
	@Indexable(type = IndexableType.DELETE)
	public RegistryEntry deleteRegistryEntry(long registryEntryId)
		throws PortalException;

	@Indexable(type = IndexableType.DELETE)
	public RegistryEntry deleteRegistryEntry(RegistryEntry registryEntry);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public DynamicQuery dynamicQuery();

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public <T> List<T> dynamicQuery(DynamicQuery dynamicQuery);

	// start and end bound the slice of results returned.
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public <T> List<T> dynamicQuery(
		DynamicQuery dynamicQuery, int start, int end);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public <T> List<T> dynamicQuery(
		DynamicQuery dynamicQuery, int start, int end,
		OrderByComparator<T> orderByComparator);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public long dynamicQueryCount(DynamicQuery dynamicQuery);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public long dynamicQueryCount(
		DynamicQuery dynamicQuery, Projection projection);

	// Unlike the has methods below, these lookups carry no read-only annotation and so use the
	// type-level transaction.
	public RegistryEntry fechRegistryEntryByGroupIdNewIdClassName(
		long groupId, String registryEntryNewId, String registryEntryClassName);

	public RegistryEntry fechRegistryEntryByGroupIdOldIdClassName(
		long groupId, String registryEntryOldId, String registryEntryClassName);

	public RegistryEntry fecthByG_CN_TS(
		long registryEntryGroupId, String registryEntryClassName,
		String registryEntryTypeSettings);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public RegistryEntry fetchRegistryEntry(long registryEntryId);

	// Returns a list, whereas the fech methods return a single entry.
	public List<RegistryEntry> findByG_CN(
		long registryEntryGroupId, String registryEntryClassName);

	public List<RegistryEntry> findByGroupId(long registryEntryGroupId);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public ActionableDynamicQuery getActionableDynamicQuery();

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public IndexableActionableDynamicQuery getIndexableActionableDynamicQuery();

	public String getOSGiServiceIdentifier();

	@Override
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public PersistedModel getPersistedModel(Serializable primaryKeyObj)
		throws PortalException;

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public List<RegistryEntry> getRegistryEntries(int start, int end);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public int getRegistryEntriesCount();

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public RegistryEntry getRegistryEntry(long registryEntryId)
		throws PortalException;

	// Boolean checks on the same group, new id and class name keys as the fech lookups above, run
	// read-only.
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public boolean hasRegistryEntryByGroupIdNewIdClassName(
		long groupId, String registryEntryNewId, String registryEntryClassName);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public boolean hasRegistryEntryByGroupIdOldIdClassName(
		long groupId, String registryEntryOldId, String registryEntryClassName);

	// REINDEX applies here in the same way as for addRegistryEntry(RegistryEntry).
	@Indexable(type = IndexableType.REINDEX)
	public RegistryEntry updateRegistryEntry(RegistryEntry registryEntry);

}
