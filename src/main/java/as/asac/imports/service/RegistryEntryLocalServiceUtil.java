/*
 * Offers every operation of the registry entry local service as a static method, each forwarding
 * its arguments unchanged to the instance returned by getService and returning that instance's
 * result. The instance is read from a volatile static field, so a reference stored there by one
 * thread is seen by callers on any other. Each forwarding call made while the field is null throws
 * NullPointerException, so the field must be set before use. Transactions, indexing and checked
 * exceptions come from the service instance, not from this class.
 */
package as.asac.imports.service;

import as.asac.imports.model.RegistryEntry;

import com.liferay.portal.kernel.dao.orm.ActionableDynamicQuery;
import com.liferay.portal.kernel.dao.orm.DynamicQuery;
import com.liferay.portal.kernel.dao.orm.IndexableActionableDynamicQuery;
import com.liferay.portal.kernel.dao.orm.Projection;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.model.PersistedModel;
import com.liferay.portal.kernel.service.ServiceContext;
import com.liferay.portal.kernel.util.OrderByComparator;

import java.io.Serializable;
import java.util.List;

public class RegistryEntryLocalServiceUtil {

	/**
	 * The three value-based add overloads map one to one onto the service overloads of the same
	 * shape.
	 */
	public static RegistryEntry addRegistryEntry(
			long registryEntryGroupId, String registryEntryOldId,
			String registryEntryNewId, long classPK,
			String registryEntryClassName, ServiceContext serviceContext) {

		return getService().addRegistryEntry(
			registryEntryGroupId, registryEntryOldId, registryEntryNewId,
			classPK, registryEntryClassName, serviceContext);
	}

	public static RegistryEntry addRegistryEntry(
			long registryEntryGroupId, String registryEntryOldId,
			String registryEntryNewId, long classPK,
			String registryEntryClassName, String registryEntryTypeSettings,
			ServiceContext serviceContext) {

		return getService().addRegistryEntry(
			registryEntryGroupId, registryEntryOldId, registryEntryNewId,
			classPK, registryEntryClassName, registryEntryTypeSettings,
			serviceContext);
	}

	public static RegistryEntry addRegistryEntry(
			long registryEntryGroupId, String registryEntryOldId,
			String registryEntryNewId, String registryEntryClassName,
			ServiceContext serviceContext) {

		return getService().addRegistryEntry(
			registryEntryGroupId, registryEntryOldId, registryEntryNewId,
			registryEntryClassName, serviceContext);
	}

	/**
	 * Hands an entity built by the caller straight to the service's entity overload.
	 */
	public static RegistryEntry addRegistryEntry(
		RegistryEntry registryEntry) {

		return getService().addRegistryEntry(registryEntry);
	}

	/**
	 * PortalException from the service passes straight through to the caller.
	 */
	public static PersistedModel createPersistedModel(
			Serializable primaryKeyObj)
		throws PortalException {

		return getService().createPersistedModel(primaryKeyObj);
	}

	/**
	 * Only asks the service for an entry object with the given id, and the service declares no
	 * transaction for this call.
	 */
	public static RegistryEntry createRegistryEntry(long registryEntryId) {
		return getService().createRegistryEntry(registryEntryId);
	}

	/**
	 * Deletes by group only; the overload below narrows the same call by class name.
	 */
	public static void delete(long registryEntryGroupId) {
		getService().delete(registryEntryGroupId);
	}

	public static void delete(
		long registryEntryGroupId, String registryEntryClassName) {

		getService().delete(registryEntryGroupId, registryEntryClassName);
	}

	public static PersistedModel deletePersistedModel(
			PersistedModel persistedModel)
		throws PortalException {

		return getService().deletePersistedModel(persistedModel);
	}

	/**
	 * The id overload may throw PortalException, unlike the entity overload that follows.
	 */
	public static RegistryEntry deleteRegistryEntry(long registryEntryId)
		throws PortalException {

		return getService().deleteRegistryEntry(registryEntryId);
	}

	public static RegistryEntry deleteRegistryEntry(
		RegistryEntry registryEntry) {

		return getService().deleteRegistryEntry(registryEntry);
	}

	/**
	 * Obtains a dynamic query from the service, to be passed to the dynamicQuery and
	 * dynamicQueryCount overloads below.
	 */
	public static DynamicQuery dynamicQuery() {
		return getService().dynamicQuery();
	}

	public static <T> List<T> dynamicQuery(DynamicQuery dynamicQuery) {
		return getService().dynamicQuery(dynamicQuery);
	}

	/**
	 * start and end are passed through untouched, so their meaning is the service's.
	 */
	public static <T> List<T> dynamicQuery(
		DynamicQuery dynamicQuery, int start, int end) {

		return getService().dynamicQuery(dynamicQuery, start, end);
	}

	public static <T> List<T> dynamicQuery(
		DynamicQuery dynamicQuery, int start, int end,
		OrderByComparator<T> orderByComparator) {

		return getService().dynamicQuery(
			dynamicQuery, start, end, orderByComparator);
	}

	public static long dynamicQueryCount(DynamicQuery dynamicQuery) {
		return getService().dynamicQueryCount(dynamicQuery);
	}

	public static long dynamicQueryCount(
		DynamicQuery dynamicQuery, Projection projection) {

		return getService().dynamicQueryCount(dynamicQuery, projection);
	}

	/**
	 * Method names such as fech and fecthByG_CN_TS are kept exactly as the service interface
	 * declares them, so call sites must match them.
	 */
	public static RegistryEntry fechRegistryEntryByGroupIdNewIdClassName(
		long groupId, String registryEntryNewId,
		String registryEntryClassName) {

		return getService().fechRegistryEntryByGroupIdNewIdClassName(
			groupId, registryEntryNewId, registryEntryClassName);
	}

	public static RegistryEntry fechRegistryEntryByGroupIdOldIdClassName(
		long groupId, String registryEntryOldId,
		String registryEntryClassName) {

		return getService().fechRegistryEntryByGroupIdOldIdClassName(
			groupId, registryEntryOldId, registryEntryClassName);
	}

	public static RegistryEntry fecthByG_CN_TS(
		long registryEntryGroupId, String registryEntryClassName,
		String registryEntryTypeSettings) {

		return getService().fecthByG_CN_TS(
			registryEntryGroupId, registryEntryClassName,
			registryEntryTypeSettings);
	}

	public static RegistryEntry fetchRegistryEntry(long registryEntryId) {
		return getService().fetchRegistryEntry(registryEntryId);
	}

	/**
	 * List counterparts of the single-entry lookups, keyed by group and class name or by group
	 * alone.
	 */
	public static List<RegistryEntry> findByG_CN(
		long registryEntryGroupId, String registryEntryClassName) {

		return getService().findByG_CN(
			registryEntryGroupId, registryEntryClassName);
	}

	public static List<RegistryEntry> findByGroupId(
		long registryEntryGroupId) {

		return getService().findByGroupId(registryEntryGroupId);
	}

	public static ActionableDynamicQuery getActionableDynamicQuery() {
		return getService().getActionableDynamicQuery();
	}

	public static IndexableActionableDynamicQuery
		getIndexableActionableDynamicQuery() {

		return getService().getIndexableActionableDynamicQuery();
	}

	/**
	 * Returns whatever identifier the service instance reports.
	 */
	public static String getOSGiServiceIdentifier() {
		return getService().getOSGiServiceIdentifier();
	}

	public static PersistedModel getPersistedModel(
			Serializable primaryKeyObj)
		throws PortalException {

		return getService().getPersistedModel(primaryKeyObj);
	}

	/**
	 * Paging bounds go to the service unchanged; combine them with getRegistryEntriesCount to page
	 * through all entries.
	 */
	public static List<RegistryEntry> getRegistryEntries(int start, int end) {
		return getService().getRegistryEntries(start, end);
	}

	public static int getRegistryEntriesCount() {
		return getService().getRegistryEntriesCount();
	}

	public static RegistryEntry getRegistryEntry(long registryEntryId)
		throws PortalException {

		return getService().getRegistryEntry(registryEntryId);
	}

	/**
	 * Boolean forms of the fech lookups over the same three keys.
	 */
	public static boolean hasRegistryEntryByGroupIdNewIdClassName(
		long groupId, String registryEntryNewId,
		String registryEntryClassName) {

		return getService().hasRegistryEntryByGroupIdNewIdClassName(
			groupId, registryEntryNewId, registryEntryClassName);
	}

	public static boolean hasRegistryEntryByGroupIdOldIdClassName(
		long groupId, String registryEntryOldId,
		String registryEntryClassName) {

		return getService().hasRegistryEntryByGroupIdOldIdClassName(
			groupId, registryEntryOldId, registryEntryClassName);
	}

	public static RegistryEntry updateRegistryEntry(
		RegistryEntry registryEntry) {

		return getService().updateRegistryEntry(registryEntry);
	}

	/**
	 * Every static method above goes through this getter, so replacing the field redirects all of
	 * them at once.
	 */
	public static RegistryEntryLocalService getService() {
		return _service;
	}

	/**
	 * Holds the one service instance shared by all callers; as a static field with no initializer,
	 * it starts as null.
	 */
	private static volatile RegistryEntryLocalService _service;

}
