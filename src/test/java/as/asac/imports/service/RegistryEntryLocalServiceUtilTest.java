/*
 * Tests the registry entry local service through its static util, with a new Portal for each test
 * that activates the service component and adds user 7 of company 1. setUp adds three entries
 * through _add, which receive keys 1, 2 and 3 from the counter: group 10 with old ids o1 and o2
 * and class names A and B, and group 11 with old id o1 and class name A. Each has type settings
 * "ts-" plus its old id. The counts, lookups and keys asserted below all assume this fixture.
 */
package as.asac.imports.service;

import as.asac.imports.model.RegistryEntry;
import as.asac.imports.model.RegistryEntryWrapper;

import com.liferay.portal.kernel.dao.orm.DynamicQuery;
import com.liferay.portal.kernel.dao.orm.ProjectionFactoryUtil;
import com.liferay.portal.kernel.dao.orm.RestrictionsFactoryUtil;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.service.ServiceContext;
import com.liferay.portal.kernel.util.OrderByComparator;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import portal.Portal;

public class RegistryEntryLocalServiceUtilTest {

	@Before
	public void setUp() throws Exception {
		_portal = Portal.start();

		_portal.activate(
			"as.asac.imports.service.impl.RegistryEntryLocalServiceImpl");
		// Because user 7 exists, entries added with the shared context get the user name Ada
		// Lovelace.
		_portal.addUser(7, 1, "Ada Lovelace", "ada-uuid");

		_serviceContext.setCompanyId(1);
		_serviceContext.setUserId(7);

		_add(10, "o1", "n1", "A");
		_add(10, "o2", "n1", "B");
		_add(11, "o1", "n2", "A");
	}

	@After
	public void tearDown() throws Exception {
		// stop calls the component's deactivate method, which clears the util's service.
		_portal.stop();
	}

	@Test
	public void testAddRegistryEntry() {
		RegistryEntry registryEntry =
			RegistryEntryLocalServiceUtil.addRegistryEntry(
				12, "o", "n", 5, "C", _serviceContext);

		Assert.assertEquals(
			Arrays.asList(12L, "o", "n", 5L, "C", 1L, 7L, "Ada Lovelace"),
			Arrays.asList(
				registryEntry.getGroupId(),
				registryEntry.getRegistryEntryOldId(),
				registryEntry.getRegistryEntryNewId(),
				registryEntry.getRegistryEntryClassPK(),
				registryEntry.getRegistryEntryClassName(),
				registryEntry.getCompanyId(), registryEntry.getUserId(),
				registryEntry.getUserName()));
		Assert.assertEquals("ada-uuid", registryEntry.getUserUuid());
		Assert.assertNotNull(registryEntry.getCreateDate());
		// The five-argument overload stores class primary key 0.
		Assert.assertEquals(
			0,
			RegistryEntryLocalServiceUtil.addRegistryEntry(
				12, "o", "n", "C", _serviceContext
			).getRegistryEntryClassPK());

		RegistryEntryLocalServiceUtil.addRegistryEntry(
			RegistryEntryLocalServiceUtil.createRegistryEntry(100));

		// Three fixture rows plus the three adds in this test give 6.
		Assert.assertEquals(
			6, RegistryEntryLocalServiceUtil.getRegistryEntriesCount());
	}

	@Test
	public void testAddRegistryEntryAuditFields() {
		// A fixed date shows that dates set on the context replace the current time.
		Date date = new Date(1000);

		_serviceContext.setCreateDate(date);
		_serviceContext.setModifiedDate(date);
		// User 8 was never added, so userName stays null and getUserUuid falls back to an empty
		// string.
		_serviceContext.setUserId(8);

		RegistryEntry registryEntry =
			RegistryEntryLocalServiceUtil.addRegistryEntry(
				10, "o", "n", "A", _serviceContext);

		Assert.assertEquals(date, registryEntry.getCreateDate());
		Assert.assertEquals(date, registryEntry.getModifiedDate());
		Assert.assertNull(registryEntry.getUserName());
		Assert.assertEquals("", registryEntry.getUserUuid());
	}

	@Test
	public void testDelete() {
		// Removes only the group 10 class A row, leaving the B row of group 10 and the row of
		// group 11.
		RegistryEntryLocalServiceUtil.delete(10, "A");

		Assert.assertEquals(
			2, RegistryEntryLocalServiceUtil.getRegistryEntriesCount());
		Assert.assertEquals(
			"B",
			RegistryEntryLocalServiceUtil.findByGroupId(
				10
			).get(
				0
			).getRegistryEntryClassName());

		// With group 10 emptied, only the group 11 row is left to be first.
		RegistryEntryLocalServiceUtil.delete(10);

		Assert.assertEquals(
			11,
			RegistryEntryLocalServiceUtil.getRegistryEntries(
				0, 5
			).get(
				0
			).getGroupId());
	}

	@Test
	public void testDynamicQuery() {
		Assert.assertEquals(
			2,
			RegistryEntryLocalServiceUtil.dynamicQuery(
				_groupQuery()
			).size());
		// Starting at 1 skips the first of the two group 10 rows.
		Assert.assertEquals(
			1,
			RegistryEntryLocalServiceUtil.dynamicQuery(
				_groupQuery(), 1, 5
			).size());

		List<RegistryEntry> registryEntries =
			RegistryEntryLocalServiceUtil.dynamicQuery(
				_groupQuery(), 0, 5,
				new OrderByComparator<RegistryEntry>() {

					// compare always returns 0, so the order comes only from getOrderBy,
					// descending by old id, which puts o2 before o1.
					@Override
					public int compare(
						RegistryEntry registryEntry1,
						RegistryEntry registryEntry2) {

						return 0;
					}

					@Override
					public String getOrderBy() {
						return "registryEntryOldId DESC";
					}

				});

		Assert.assertEquals(
			"o2", registryEntries.get(0).getRegistryEntryOldId());
		// Each count gets a new query, because a projection stays on the query it is set on.
		Assert.assertEquals(
			2, RegistryEntryLocalServiceUtil.dynamicQueryCount(_groupQuery()));
		Assert.assertEquals(
			2,
			RegistryEntryLocalServiceUtil.dynamicQueryCount(
				_groupQuery(), ProjectionFactoryUtil.rowCount()));
	}

	@Test
	public void testFechRegistryEntryByGroupIdNewIdClassName() {
		Assert.assertEquals(
			"o2",
			RegistryEntryLocalServiceUtil.
				fechRegistryEntryByGroupIdNewIdClassName(
					10, "n1", "B"
				).getRegistryEntryOldId());
		// Group 11 holds new id n2, so new id n1 finds nothing there.
		Assert.assertFalse(
			RegistryEntryLocalServiceUtil.
				hasRegistryEntryByGroupIdNewIdClassName(11, "n1", "A"));
	}

	@Test
	public void testFechRegistryEntryByGroupIdOldIdClassName() {
		Assert.assertEquals(
			"n2",
			RegistryEntryLocalServiceUtil.
				fechRegistryEntryByGroupIdOldIdClassName(
					11, "o1", "A"
				).getRegistryEntryNewId());
		// The o1 row of group 10 has class A, so class B finds nothing.
		Assert.assertFalse(
			RegistryEntryLocalServiceUtil.
				hasRegistryEntryByGroupIdOldIdClassName(10, "o1", "B"));
	}

	@Test
	public void testFecthByG_CN_TS() {
		Assert.assertEquals(
			"o2",
			RegistryEntryLocalServiceUtil.fecthByG_CN_TS(
				10, "B", "ts-o2"
			).getRegistryEntryOldId());
		// ts-o2 belongs to the class B row, so class A with those settings gives null.
		Assert.assertNull(
			RegistryEntryLocalServiceUtil.fecthByG_CN_TS(10, "A", "ts-o2"));
	}

	@Test
	public void testFindByGroupIdAndG_CN() {
		Assert.assertEquals(
			2, RegistryEntryLocalServiceUtil.findByGroupId(10).size());
		Assert.assertEquals(
			"o2",
			RegistryEntryLocalServiceUtil.findByG_CN(
				10, "B"
			).get(
				0
			).getRegistryEntryOldId());
	}

	@Test
	public void testGetRegistryEntries() {
		List<RegistryEntry> registryEntries =
			RegistryEntryLocalServiceUtil.getRegistryEntries(1, 2);

		// Rows come back in the order they were added, so start 1 and end 2 give only the second
		// row, class B.
		Assert.assertEquals(1, registryEntries.size());
		Assert.assertEquals(
			"B", registryEntries.get(0).getRegistryEntryClassName());
		Assert.assertEquals(
			3, RegistryEntryLocalServiceUtil.getRegistryEntriesCount());
	}

	@Test
	public void testOneRegistryEntry() throws Exception {
		RegistryEntry registryEntry =
			RegistryEntryLocalServiceUtil.createRegistryEntry(50);

		// createRegistryEntry builds the entry without storing it.
		Assert.assertNull(RegistryEntryLocalServiceUtil.fetchRegistryEntry(50));

		RegistryEntryLocalServiceUtil.addRegistryEntry(registryEntry);

		// After the add the entry is no longer new, so this update goes through merge.
		registryEntry.setRegistryEntryNewId("n");

		RegistryEntryLocalServiceUtil.updateRegistryEntry(registryEntry);

		Assert.assertEquals(
			"n",
			((RegistryEntry)RegistryEntryLocalServiceUtil.getPersistedModel(
				50L)).getRegistryEntryNewId());

		RegistryEntryLocalServiceUtil.deleteRegistryEntry(50);
		RegistryEntryLocalServiceUtil.deletePersistedModel(
			RegistryEntryLocalServiceUtil.getRegistryEntry(1));
		RegistryEntryLocalServiceUtil.deleteRegistryEntry(
			RegistryEntryLocalServiceUtil.getRegistryEntry(2));

		// Key 50 and keys 1 and 2 are removed, leaving only key 3.
		Assert.assertEquals(
			1, RegistryEntryLocalServiceUtil.getRegistryEntriesCount());
		Assert.assertNull(RegistryEntryLocalServiceUtil.fetchRegistryEntry(50));
		Assert.assertEquals(
			51,
			((RegistryEntry)RegistryEntryLocalServiceUtil.createPersistedModel(
				51L)).getRegistryEntryId());

		try {
			RegistryEntryLocalServiceUtil.getRegistryEntry(50);

			Assert.fail();
		}
		catch (PortalException portalException) {
			Assert.assertTrue(portalException.getMessage().endsWith(" 50"));
		}

		try {
			// Deleting by an unknown key throws, because it goes through getRegistryEntry.
			RegistryEntryLocalServiceUtil.deleteRegistryEntry(50);

			Assert.fail();
		}
		catch (PortalException portalException) {
		}
	}

	@Test
	public void testPersist() {
		RegistryEntry registryEntry = new RegistryEntryWrapper(
			RegistryEntryLocalServiceUtil.createRegistryEntry(60));

		// The first persist adds the new entry; the second updates it; the count becomes the three
		// fixture rows plus this one.
		registryEntry.persist();

		registryEntry.setRegistryEntryOldId("o");

		registryEntry.persist();

		Assert.assertEquals(
			"o",
			RegistryEntryLocalServiceUtil.fetchRegistryEntry(
				60
			).getRegistryEntryOldId());
		Assert.assertEquals(
			4, RegistryEntryLocalServiceUtil.getRegistryEntriesCount());
	}

	@Test
	public void testStart() throws Exception {
		Assert.assertEquals(
			RegistryEntryLocalService.class.getName(),
			RegistryEntryLocalServiceUtil.getOSGiServiceIdentifier());

		// tearDown calls stop again afterwards, which finds no active components and does nothing.
		_portal.stop();

		Assert.assertNull(RegistryEntryLocalServiceUtil.getService());
	}

	@Test
	public void testWrapperModelAttributes() throws Exception {
		RegistryEntry registryEntry =
			RegistryEntryLocalServiceUtil.getRegistryEntry(1);

		Map<String, Object> attributes = new RegistryEntryWrapper(
			registryEntry
		).getModelAttributes();

		// Changes the copied map only; the last assertion shows the stored entry keeps o1.
		attributes.put("registryEntryOldId", "o");

		RegistryEntry copy = RegistryEntryLocalServiceUtil.createRegistryEntry(
			0);

		// The map also carries the key, so the copy created with key 0 ends up with key 1.
		new RegistryEntryWrapper(copy).setModelAttributes(attributes);

		Assert.assertEquals("o", copy.getRegistryEntryOldId());
		Assert.assertEquals(1, copy.getRegistryEntryId());
		Assert.assertEquals("o1", registryEntry.getRegistryEntryOldId());
	}

	private void _add(
		long groupId, String oldId, String newId, String className) {

		// Class primary key 0 and type settings built from the old id, such as ts-o2 for o2.
		RegistryEntryLocalServiceUtil.addRegistryEntry(
			groupId, oldId, newId, 0, className, "ts-" + oldId,
			_serviceContext);
	}

	private DynamicQuery _groupQuery() {
		// 10L passes a Long, the same type that the groupId attribute holds in the model map.
		return RegistryEntryLocalServiceUtil.dynamicQuery(
		).add(
			RestrictionsFactoryUtil.eq("groupId", 10L)
		);
	}

	private Portal _portal;
	/**
	 * JUnit builds a new test-class instance for each test, so changes made to this context in one
	 * test do not reach the next.
	 */
	private final ServiceContext _serviceContext = new ServiceContext();

}
