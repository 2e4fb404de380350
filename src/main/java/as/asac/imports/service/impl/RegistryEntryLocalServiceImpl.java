/*
 * Implements the local service that records, per group, an item's old id, new id, class name,
 * optional class primary key and type settings. Each read and write runs inside _inSession, which
 * opens a session from the referenced SessionFactory and closes it afterwards. Finders build a
 * DynamicQuery of equality restrictions through _find, and the single-result lookups take the
 * first row of that list or null. New keys come from the counter service. On activation the
 * component writes itself into the static _service field of RegistryEntryLocalServiceUtil by
 * reflection and clears it on deactivation, so the static util calls work only while the component
 * is active.
 */
package as.asac.imports.service.impl;

import as.asac.imports.model.RegistryEntry;
import as.asac.imports.model.impl.RegistryEntryImpl;
import as.asac.imports.service.RegistryEntryLocalService;
import as.asac.imports.service.RegistryEntryLocalServiceUtil;

import com.liferay.counter.kernel.service.CounterLocalService;
import com.liferay.portal.kernel.dao.orm.ActionableDynamicQuery;
import com.liferay.portal.kernel.dao.orm.DefaultActionableDynamicQuery;
import com.liferay.portal.kernel.dao.orm.DynamicQuery;
import com.liferay.portal.kernel.dao.orm.DynamicQueryFactoryUtil;
import com.liferay.portal.kernel.dao.orm.IndexableActionableDynamicQuery;
import com.liferay.portal.kernel.dao.orm.OrderFactoryUtil;
import com.liferay.portal.kernel.dao.orm.Projection;
import com.liferay.portal.kernel.dao.orm.ProjectionFactoryUtil;
import com.liferay.portal.kernel.dao.orm.RestrictionsFactoryUtil;
import com.liferay.portal.kernel.dao.orm.Session;
import com.liferay.portal.kernel.dao.orm.SessionFactory;
import com.liferay.portal.kernel.exception.NoSuchModelException;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.model.PersistedModel;
import com.liferay.portal.kernel.model.User;
import com.liferay.portal.kernel.service.BaseLocalServiceImpl;
import com.liferay.portal.kernel.service.ServiceContext;
import com.liferay.portal.kernel.service.UserLocalService;
import com.liferay.portal.kernel.util.OrderByComparator;

import java.io.Serializable;

import java.lang.reflect.Field;

import java.util.Date;
import java.util.List;
import java.util.function.Function;

import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;
import org.osgi.service.component.annotations.Reference;

/**
 * The local service component. Entries are read and written through sessions
 * of the portal's SessionFactory.
 */
@Component(service = RegistryEntryLocalService.class)
public class RegistryEntryLocalServiceImpl
	extends BaseLocalServiceImpl implements RegistryEntryLocalService {

	@Override
	public RegistryEntry addRegistryEntry(
		long registryEntryGroupId, String registryEntryOldId,
		String registryEntryNewId, long classPK, String registryEntryClassName,
		ServiceContext serviceContext) {

		// Same as the full overload with null type settings.
		return addRegistryEntry(
			registryEntryGroupId, registryEntryOldId, registryEntryNewId,
			classPK, registryEntryClassName, null, serviceContext);
	}

	@Override
	public RegistryEntry addRegistryEntry(
		long registryEntryGroupId, String registryEntryOldId,
		String registryEntryNewId, long classPK, String registryEntryClassName,
		String registryEntryTypeSettings, ServiceContext serviceContext) {

		// The counter is keyed by the RegistryEntry class name, so all groups draw keys from one
		// sequence.
		RegistryEntry registryEntry = createRegistryEntry(
			_counterLocalService.increment(RegistryEntry.class.getName()));

		registryEntry.setGroupId(registryEntryGroupId);
		registryEntry.setRegistryEntryOldId(registryEntryOldId);
		registryEntry.setRegistryEntryNewId(registryEntryNewId);
		registryEntry.setRegistryEntryClassPK(classPK);
		registryEntry.setRegistryEntryClassName(registryEntryClassName);
		registryEntry.setRegistryEntryTypeSettings(registryEntryTypeSettings);
		// Company and user are copied from the service context without checking that the user
		// exists.
		registryEntry.setCompanyId(serviceContext.getCompanyId());
		registryEntry.setUserId(serviceContext.getUserId());

		// fetchUser gives null for an unknown user, which leaves userName null instead of failing
		// the add; testAddRegistryEntryAuditFields relies on this.
		User user = _userLocalService.fetchUser(serviceContext.getUserId());

		if (user != null) {
			registryEntry.setUserName(user.getFullName());
		}

		// One Date serves both defaults, so when the context sets neither date the create and
		// modified dates are the same instant; a date set on the context wins.
		Date now = new Date();

		registryEntry.setCreateDate(serviceContext.getCreateDate(now));
		registryEntry.setModifiedDate(serviceContext.getModifiedDate(now));

		return addRegistryEntry(registryEntry);
	}

	@Override
	public RegistryEntry addRegistryEntry(
		long registryEntryGroupId, String registryEntryOldId,
		String registryEntryNewId, String registryEntryClassName,
		ServiceContext serviceContext) {

		// Stores class primary key 0 and null type settings.
		return addRegistryEntry(
			registryEntryGroupId, registryEntryOldId, registryEntryNewId, 0,
			registryEntryClassName, null, serviceContext);
	}

	@Override
	public RegistryEntry addRegistryEntry(RegistryEntry registryEntry) {
		// Setting the flag forces the save branch of updateRegistryEntry, whatever flag the
		// caller's entry had.
		registryEntry.setNew(true);

		return updateRegistryEntry(registryEntry);
	}

	@Override
	public PersistedModel createPersistedModel(Serializable primaryKeyObj)
		throws PortalException {

		// The key object must be a Long; the entry is only built in memory, not stored.
		return createRegistryEntry((Long)primaryKeyObj);
	}

	@Override
	public RegistryEntry createRegistryEntry(long registryEntryId) {
		// Nothing reaches the session until the entry is passed to an add or update method.
		RegistryEntry registryEntry = new RegistryEntryImpl();

		registryEntry.setNew(true);
		registryEntry.setPrimaryKey(registryEntryId);

		return registryEntry;
	}

	@Override
	public void delete(long registryEntryGroupId) {
		// Each entry is deleted through its own session; a group with no entries deletes nothing.
		for (RegistryEntry registryEntry :
				findByGroupId(registryEntryGroupId)) {

			deleteRegistryEntry(registryEntry);
		}
	}

	@Override
	public void delete(
		long registryEntryGroupId, String registryEntryClassName) {

		for (RegistryEntry registryEntry :
				findByG_CN(registryEntryGroupId, registryEntryClassName)) {

			deleteRegistryEntry(registryEntry);
		}
	}

	@Override
	public PersistedModel deletePersistedModel(PersistedModel persistedModel)
		throws PortalException {

		return deleteRegistryEntry((RegistryEntry)persistedModel);
	}

	@Override
	public RegistryEntry deleteRegistryEntry(long registryEntryId)
		throws PortalException {

		// getRegistryEntry throws NoSuchModelException for an unknown key, so this overload fails
		// instead of returning null.
		return deleteRegistryEntry(getRegistryEntry(registryEntryId));
	}

	@Override
	public RegistryEntry deleteRegistryEntry(RegistryEntry registryEntry) {
		// Returns the same object it was given.
		return _inSession(
			session -> {
				session.delete(registryEntry);

				return registryEntry;
			});
	}

	@Override
	public DynamicQuery dynamicQuery() {
		return DynamicQueryFactoryUtil.forClass(
			RegistryEntry.class, getClassLoader());
	}

	@Override
	public <T> List<T> dynamicQuery(DynamicQuery dynamicQuery) {
		return _inSession(
			session -> {
				// The query is bound to the open session before listing, and list runs before
				// _inSession closes that session.
				dynamicQuery.compile(session);

				return dynamicQuery.list();
			});
	}

	@Override
	public <T> List<T> dynamicQuery(
		DynamicQuery dynamicQuery, int start, int end) {

		// Start is inclusive and end exclusive, so start 1 and end 5 over two matching rows yield
		// one row.
		dynamicQuery.setLimit(start, end);

		return dynamicQuery(dynamicQuery);
	}

	@Override
	public <T> List<T> dynamicQuery(
		DynamicQuery dynamicQuery, int start, int end,
		OrderByComparator<T> orderByComparator) {

		// The comparator's order is added to the query before the limit is set by the next
		// overload.
		OrderFactoryUtil.addOrderByComparator(dynamicQuery, orderByComparator);

		return dynamicQuery(dynamicQuery, start, end);
	}

	@Override
	public long dynamicQueryCount(DynamicQuery dynamicQuery) {
		return dynamicQueryCount(
			dynamicQuery, ProjectionFactoryUtil.rowCount());
	}

	@Override
	public long dynamicQueryCount(
		DynamicQuery dynamicQuery, Projection projection) {

		// The projection is set on the caller's query itself, so that query keeps returning a
		// count if listed again.
		dynamicQuery.setProjection(projection);

		List<Long> results = dynamicQuery(dynamicQuery);

		// The row-count projection yields a one-element list holding the count.
		return results.get(0);
	}

	@Override
	public RegistryEntry fechRegistryEntryByGroupIdNewIdClassName(
		long groupId, String registryEntryNewId,
		String registryEntryClassName) {

		// No order is set, so when several rows match, which one comes first depends on the store.
		return _fetch(
			"groupId", groupId, "registryEntryNewId", registryEntryNewId,
			"registryEntryClassName", registryEntryClassName);
	}

	@Override
	public RegistryEntry fechRegistryEntryByGroupIdOldIdClassName(
		long groupId, String registryEntryOldId,
		String registryEntryClassName) {

		return _fetch(
			"groupId", groupId, "registryEntryOldId", registryEntryOldId,
			"registryEntryClassName", registryEntryClassName);
	}

	@Override
	public RegistryEntry fecthByG_CN_TS(
		long registryEntryGroupId, String registryEntryClassName,
		String registryEntryTypeSettings) {

		// Type settings are compared as whole strings by equality.
		return _fetch(
			"groupId", registryEntryGroupId, "registryEntryClassName",
			registryEntryClassName, "registryEntryTypeSettings",
			registryEntryTypeSettings);
	}

	@Override
	public RegistryEntry fetchRegistryEntry(long registryEntryId) {
		// Reads by the impl class and key; gives null when no row has that key.
		return _inSession(
			session -> (RegistryEntry)session.get(
				RegistryEntryImpl.class, registryEntryId));
	}

	@Override
	public List<RegistryEntry> findByG_CN(
		long registryEntryGroupId, String registryEntryClassName) {

		return _find(
			"groupId", registryEntryGroupId, "registryEntryClassName",
			registryEntryClassName);
	}

	@Override
	public List<RegistryEntry> findByGroupId(long registryEntryGroupId) {
		return _find("groupId", registryEntryGroupId);
	}

	@Override
	public ActionableDynamicQuery getActionableDynamicQuery() {
		return _initActionableDynamicQuery(new DefaultActionableDynamicQuery());
	}

	@Override
	public IndexableActionableDynamicQuery
		getIndexableActionableDynamicQuery() {

		return _initActionableDynamicQuery(
			new IndexableActionableDynamicQuery());
	}

	@Override
	public String getOSGiServiceIdentifier() {
		return RegistryEntryLocalService.class.getName();
	}

	@Override
	public PersistedModel getPersistedModel(Serializable primaryKeyObj)
		throws PortalException {

		return getRegistryEntry((Long)primaryKeyObj);
	}

	@Override
	public List<RegistryEntry> getRegistryEntries(int start, int end) {
		return dynamicQuery(dynamicQuery(), start, end);
	}

	@Override
	public int getRegistryEntriesCount() {
		// The cast to int narrows a count above Integer.MAX_VALUE.
		return (int)dynamicQueryCount(dynamicQuery());
	}

	@Override
	public RegistryEntry getRegistryEntry(long registryEntryId)
		throws PortalException {

		RegistryEntry registryEntry = fetchRegistryEntry(registryEntryId);

		if (registryEntry == null) {
			// The message ends with the key, so key 50 gives a message ending in " 50", which the
			// test checks.
			throw new NoSuchModelException(
				"No RegistryEntry exists with the primary key " +
					registryEntryId);
		}

		return registryEntry;
	}

	@Override
	public boolean hasRegistryEntryByGroupIdNewIdClassName(
		long groupId, String registryEntryNewId,
		String registryEntryClassName) {

		// Runs the full finder query and only tests the result for null.
		return fechRegistryEntryByGroupIdNewIdClassName(
			groupId, registryEntryNewId, registryEntryClassName) != null;
	}

	@Override
	public boolean hasRegistryEntryByGroupIdOldIdClassName(
		long groupId, String registryEntryOldId,
		String registryEntryClassName) {

		return fechRegistryEntryByGroupIdOldIdClassName(
			groupId, registryEntryOldId, registryEntryClassName) != null;
	}

	@Override
	public RegistryEntry updateRegistryEntry(RegistryEntry registryEntry) {
		return _inSession(
			session -> {
				// A new entry is saved and its flag cleared, so passing the same object again
				// takes the merge path.
				if (registryEntry.isNew()) {
					session.save(registryEntry);

					registryEntry.setNew(false);

					return registryEntry;
				}

				// The result comes from merge and need not be the object passed in.
				return (RegistryEntry)session.merge(registryEntry);
			});
	}

	@Activate
	protected void activate() {
		// The util's static calls reach this instance only after this runs.
		_setLocalServiceUtilService(this);
	}

	@Deactivate
	protected void deactivate() {
		_setLocalServiceUtilService(null);
	}

	private RegistryEntry _fetch(Object... propertyNamesAndValues) {
		// An empty list gives null; otherwise the first row is returned and any other matches are
		// ignored.
		List<RegistryEntry> registryEntries = _find(propertyNamesAndValues);

		if (registryEntries.isEmpty()) {
			return null;
		}

		return registryEntries.get(0);
	}

	private List<RegistryEntry> _find(Object... propertyNamesAndValues) {
		DynamicQuery dynamicQuery = dynamicQuery();

		// Arguments come in pairs, a property name at each even index and its value after it; for
		// example "groupId", 10L, "registryEntryClassName", "A" adds two equality restrictions
		// that must both hold. An odd-length array throws ArrayIndexOutOfBoundsException at the
		// last name.
		for (int i = 0; i < propertyNamesAndValues.length; i += 2) {
			dynamicQuery.add(
				RestrictionsFactoryUtil.eq(
					(String)propertyNamesAndValues[i],
					propertyNamesAndValues[i + 1]));
		}

		return dynamicQuery(dynamicQuery);
	}

	private <T extends ActionableDynamicQuery> T _initActionableDynamicQuery(
		T actionableDynamicQuery) {

		actionableDynamicQuery.setBaseLocalService(this);
		actionableDynamicQuery.setClassLoader(getClassLoader());
		actionableDynamicQuery.setModelClass(RegistryEntry.class);
		// This property name must match the model's primary key attribute, registryEntryId.
		actionableDynamicQuery.setPrimaryKeyPropertyName("registryEntryId");

		return actionableDynamicQuery;
	}

	private <T> T _inSession(Function<Session, T> function) {
		// The finally block closes the session even when the function throws.
		Session session = _sessionFactory.openSession();

		try {
			return function.apply(session);
		}
		finally {
			_sessionFactory.closeSession(session);
		}
	}

	private void _setLocalServiceUtilService(
		RegistryEntryLocalService registryEntryLocalService) {

		try {
			// The util class must declare a field named _service; otherwise the reflective error
			// is rethrown as a RuntimeException and the activate or deactivate call fails.
			Field field = RegistryEntryLocalServiceUtil.class.getDeclaredField(
				"_service");

			field.setAccessible(true);

			// The target is null because the field is static.
			field.set(null, registryEntryLocalService);
		}
		catch (ReflectiveOperationException reflectiveOperationException) {
			throw new RuntimeException(reflectiveOperationException);
		}
	}

	/**
	 * The three references are set by the component runtime before activate runs.
	 */
	@Reference
	private CounterLocalService _counterLocalService;

	@Reference
	private SessionFactory _sessionFactory;

	@Reference
	private UserLocalService _userLocalService;

}
