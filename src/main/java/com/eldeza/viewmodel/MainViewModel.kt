/*
 * Reads debt records from a local Realm database named main.db and publishes summaries through
 * LiveData fields that the UI observes. Each public method opens its own Realm instance with the
 * same configuration, runs its query on the main dispatcher inside viewModelScope, reduces the
 * rows to totals or maps, and posts the result to one field. Amount strings such as "KES. 1,500"
 * become integers by stripping the "KES. " prefix and the commas, and rows whose type contains
 * "_refund" are subtracted instead of added. Export writes the same rows to an .xls sheet in the
 * public Documents folder using jxl. Some methods call Realm.init(context) and others do not, so
 * the ones that don't need Realm to have been initialised by an earlier call.
 */
package com.eldeza.viewmodel

import android.content.Context
import android.os.Environment
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldeza.models.InAppNotifications
import com.eldeza.models.Transactions
import com.eldeza.models.User
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmResults
import io.realm.internal.ManageableObject
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import jxl.Workbook
import jxl.write.Label
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The context is used for Realm.init, for the toasts and to locate the export file.
 */
class MainViewModel(val context: Context) : ViewModel() {
    /**
     * Posted by allOwedDebts with every Transactions row, or null when the query gives no results
     * object.
     */
    val owedList: MutableLiveData<List<Transactions>?> = MutableLiveData()
    val iOwedList: MutableLiveData<ArrayList<HashMap<String, String>>?> = MutableLiveData()
    val isSavedVal: MutableLiveData<Boolean?> = MutableLiveData()
    /**
     * Set to true when allOwedDebts starts and back to false after owedList is posted.
     */
    val isLoading: MutableLiveData<Boolean?> = MutableLiveData()
    /**
     * Per-user summaries from allIOwedDebts. Each map has the keys name, due, late, amount,
     * refunds and user_id, all stored as strings.
     */
    val datalist: MutableLiveData<ArrayList<HashMap<String, String>>?> = MutableLiveData()
    /**
     * Starts at "0". allIOwedDebts replaces it with the net payout as plain digits, with no "KES.
     * " prefix.
     */
    val totalAmount: MutableLiveData<String?> = MutableLiveData("0")
    /**
     * Holds the key "user" for the matching User and the key "trans" for the query results. Both
     * userTransactions and deleteUserTransactions post to it.
     */
    val transactionsList: MutableLiveData<HashMap<String, ManageableObject>> = MutableLiveData()
    /**
     * Keyed by labels such as "Total" and "Refund". The map is empty for any type other than
     * "money in" or "money out".
     */
    val transactionsTotal: MutableLiveData<HashMap<String, Int>?> = MutableLiveData()
    /**
     * The key "user" holds the owner's profile fields. Every other key is a transactionType mapped
     * to its summed amount.
     */
    val profileStats: MutableLiveData<HashMap<String, HashMap<String, String>>> = MutableLiveData()
    val notificationsList: MutableLiveData<RealmResults<InAppNotifications>?> = MutableLiveData()

    /**
     * Posts every Transactions row to owedList and brackets the work with isLoading.
     */
    fun allOwedDebts() {
        isLoading.postValue(true)
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                Realm.init(context)
                val instance: Realm = Realm.getInstance(
                    RealmConfiguration.Builder()
                        .name("main.db")
                        .deleteRealmIfMigrationNeeded()
                        .schemaVersion(0L)
                        .allowWritesOnUiThread(true)
                        .build()
                )
                val results = instance.where(Transactions::class.java)?.findAll()
                // subList over 0 until size gives a List view of the whole result, which matches
                // the List type that owedList declares.
                owedList.postValue(if (results!=null) results.subList(0, results.size) else null)
                isLoading.postValue(false)
            }
        }
    }

    /**
     * Posts one user's rows of the given type together with their refund rows, paired with that
     * user's record.
     */
    fun userTransactions(user_id: String, transactionType: String) {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                val instance: Realm = Realm.getInstance(
                    RealmConfiguration.Builder()
                        .name("main.db")
                        .deleteRealmIfMigrationNeeded()
                        .schemaVersion(0L)
                        .allowWritesOnUiThread(true)
                        .build()
                )

                val userDetails = instance.where(User::class.java)?.equalTo("id", user_id)?.findFirst()
                // The user filter runs first. The second where() on its results then keeps rows
                // whose type is transactionType or transactionType + "_refund". For example,
                // "money in" matches both "money in" and "money in_refund".
                val results = instance.where(Transactions::class.java)?.equalTo("user.id", user_id)?.findAll()?.where()
                    ?.equalTo("transactionType", transactionType)
                    ?.or()
                    ?.equalTo("transactionType", "${transactionType}_refund")
                    ?.findAll()
                val pullsDataMap = hashMapOf<String, ManageableObject?>("user" to userDetails, "trans" to results)
                transactionsList.postValue(pullsDataMap as HashMap<String, ManageableObject>)
            }
        }
    }

    /**
     * Sums one user's rows of the given type and its refunds, then posts labelled integer totals.
     */
    fun userTransactionsTotal(user_id: String, transactionType: String) {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                val instance: Realm = Realm.getInstance(
                    RealmConfiguration.Builder()
                        .name("main.db")
                        .deleteRealmIfMigrationNeeded()
                        .schemaVersion(0L)
                        .allowWritesOnUiThread(true)
                        .build()
                )

                val userDetails = instance.where(User::class.java)?.equalTo("id", user_id)?.findFirst()
                val results =
                    instance.where(Transactions::class.java)?.equalTo("user.id", user_id)?.findAll()?.where()
                        ?.equalTo("transactionType", transactionType)
                        ?.or()
                        ?.equalTo("transactionType", "${transactionType}_refund")
                        ?.findAll()
                var total_amount = 0
                var total_refund = 0
                results?.forEach { item ->
                    if (item.transactionType.contains("_refund")) {
                        // For example, a refund row of "KES. 1,200" becomes "1200" and then adds
                        // 1200 to total_refund.
                        total_refund += item.amount.replace("KES. ", "").replace(",", "").toInt()
                    } else {
                        total_amount += item.amount.replace("KES. ", "").replace(",", "").toInt()
                    }
                }
                // The instance is closed here because nothing read from Realm is used after the
                // loop. Only the plain Int totals remain.
                instance.close()
                // Worked case: under "money in", rows of 1500 and a 200 refund post Total 1300,
                // Given Out 1500 and Refund 200. Under "money out", the middle label is "Borrowed"
                // instead.
                val pullsDataMap = if (transactionType=="money in") hashMapOf("Total" to (total_amount-total_refund), "Given Out" to total_amount, "Refund" to total_refund) else if(transactionType=="money out") hashMapOf("Total" to (total_amount-total_refund), "Borrowed" to total_amount, "Refund" to total_refund) else hashMapOf<String, Int>()
                transactionsTotal.postValue(pullsDataMap)
            }
        }
    }

    fun userNotifications() {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                val instance: Realm = Realm.getInstance(
                    RealmConfiguration.Builder()
                        .name("main.db")
                        .deleteRealmIfMigrationNeeded()
                        .schemaVersion(0L)
                        .allowWritesOnUiThread(true)
                        .build()
                )

                // This keeps only notifications linked to a transaction and not marked
                // "delete". The live RealmResults is posted as is.
                val results = instance.where(InAppNotifications::class.java)?.isNotNull("transactions")?.notEqualTo("notificationsStatus", "delete")?.findAll()
                notificationsList.postValue(results)
            }
        }
    }

    /**
     * Reads without removing anything. It takes the user's rows of exactly transactionType, so
     * refund rows are left out, and posts them to transactionsList under the same keys as
     * userTransactions.
     */
    fun deleteUserTransactions(user_id: String, transactionType: String) {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                val instance: Realm = Realm.getInstance(
                    RealmConfiguration.Builder()
                        .name("main.db")
                        .deleteRealmIfMigrationNeeded()
                        .schemaVersion(0L)
                        .allowWritesOnUiThread(true)
                        .build()
                )

                val userDetails = instance.where(User::class.java)?.equalTo("id", user_id)?.findFirst()
                val results =
                    instance.where(Transactions::class.java)?.equalTo("user.id", user_id)
                        ?.equalTo("transactionType", transactionType)
                        ?.findAll()
                val pullsDataMap = hashMapOf<String, ManageableObject?>("user" to userDetails, "trans" to results)
                transactionsList.postValue(pullsDataMap as HashMap<String, ManageableObject>)
            }
        }
    }

    /**
     * Groups every row of transactionType and its refunds by user id into per-user summaries. It
     * also keeps a running net payout across all users.
     */
    fun allIOwedDebts(transactionType: String) {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                Realm.init(context)
                val instance: Realm = Realm.getInstance(
                    RealmConfiguration.Builder()
                        .name("main.db")
                        .deleteRealmIfMigrationNeeded()
                        .schemaVersion(0L)
                        .allowWritesOnUiThread(true)
                        .build()
                )

                // No user filter is applied here, unlike userTransactions, so all users' rows are
                // read.
                val results = instance.where(Transactions::class.java)?.equalTo(
                    "transactionType",
                    transactionType
                )?.or()
                    ?.equalTo("transactionType", "${transactionType}_refund")?.findAll()

                // Keyed by user id. Each value is the mutable summary map that later rows of the
                // same user update in place.
                var owedPeople = HashMap<String, HashMap<String, String>>()

                // The running net payout. Non-refund rows add their amount and refund rows
                // subtract theirs.
                var totalPayOut = 0
                for (item in results!!) {
                    // The first row seen for a user creates the summary. Like later rows, it
                    // counts as late once the whole day following its date has passed, and due
                    // before that.
                    if (owedPeople[item.user!!.id]==null) {
                        val status = HashMap<String, String>()
                        status["name"] = item.user!!.fullName!!
                        status["due"] = "0"
                        status["late"] = "0"
                        status["amount"] = item.amount
                        status["refunds"] = "0"
                        status["user_id"] = item.user!!.id!!
                        // dateTime must use day, abbreviated month and four-digit year in the
                        // default locale. Any other format makes parse throw, and nothing here
                        // catches it.
                        val pullDate = SimpleDateFormat("dd MMM yyyy").parse(item.dateTime)

                        val calender = Calendar.getInstance()
                        calender.time = pullDate
                        // Moving one day ahead puts the threshold at the end of the row's date,
                        // not at its start.
                        calender.add(Calendar.DATE, 1)

                        // On this first row, amount still holds the raw string with its "KES. "
                        // prefix. Later rows rewrite it as plain digits.
                        if (System.currentTimeMillis() >= calender.time.time && !item.transactionType.contains("_refund")) {
                            val lateCount = status["late"]!!.toInt() + 1
                            status["late"] = "$lateCount"
                            val previousAmount = item.amount.replace("KES. ", "").replace(",", "").toInt()
                            totalPayOut += previousAmount
                        }
                        else if (System.currentTimeMillis() > calender.time.time || item.transactionType.contains("_refund")) {
                            // Worked case: a first row that is a refund of "KES. 500" makes amount
                            // 500 − 500 = "0" and refunds "1", and it lowers totalPayOut by 500.
                            if (item.transactionType.contains("_refund")) {
                                //refund destination
                                var tempRefundAmount = status["amount"]!!.replace("KES. ", "").replace(",", "").toInt()
                                val refundCount = status["refunds"]!!.toInt() + 1
                                status["refunds"] = "$refundCount"
                                totalPayOut -= item.amount.replace("KES. ", "").replace(",", "").toInt()
                                status["refunds"] = "$refundCount"
                                tempRefundAmount -= item.amount.replace("KES. ", "").replace(",", "").toInt()
                                status["amount"] = "$tempRefundAmount"
                            }
                        }
                        else {//update due date destination
                            // This branch is reached only by a non-refund row whose next-day
                            // threshold is still in the future.
                            val dueCount = status["due"]!!.toInt() + 1
                            status["due"] = "$dueCount"
                            val previousAmount = item.amount.replace("KES. ", "").replace(",", "").toInt()
                            totalPayOut += previousAmount
                        }

                        owedPeople[item.user!!.id!!] = status
                    }
                    else {
                        // The same map object stored earlier is updated, so its counts and amount
                        // keep accumulating across rows.
                        var tempData = owedPeople[item.user!!.id]!!
                        val payDate = SimpleDateFormat("dd MMM yyyy").parse(item.dateTime)
                        val useCalendar = Calendar.getInstance()
                        useCalendar.time = payDate
                        useCalendar.add(Calendar.DATE, 1)

                        // A late row adds to the late count, to the stored amount and to
                        // totalPayOut. For example, a stored "1500" plus a late "KES. 2,000"
                        // becomes "3500" with late +1.
                        if (System.currentTimeMillis() > useCalendar.time.time && !item.transactionType.contains("_refund")) {
                            //update late date totals
                            var tempTotal = tempData["amount"]!!.replace("KES. ", "").replace(",", "").toInt()
                            val lateCount = tempData["late"]!!.toInt() + 1
                            tempData["late"] = "$lateCount"
                            var previousAmount = item.amount.replace("KES. ", "").replace(",", "").toInt()
                            totalPayOut += previousAmount
                            previousAmount = item.amount.replace("KES. ", "").replace(",", "").toInt()
                            tempTotal += previousAmount
                            tempData["amount"] = "$tempTotal"
                        }
                        else if (System.currentTimeMillis() < useCalendar.time.time && !item.transactionType.contains("_refund")) {
                            //update due date totals
                            var tempTotal = tempData["amount"]!!.replace("KES. ", "").replace(",", "").toInt()
                            // A due row updates the due count, amount and totalPayOut in the same
                            // way as the late branch does for its own count.
                            val dueCount = tempData["due"]!!.toInt() + 1
                            tempData["due"] = "$dueCount"
                            var previousAmount = item.amount.replace("KES. ", "").replace(",", "").toInt()
                            totalPayOut += previousAmount
                            previousAmount = item.amount.replace("KES. ", "").replace(",", "").toInt()
                            tempTotal += previousAmount
                            tempData["amount"] = "$tempTotal"
                        }
                        else if (item.transactionType.contains("_refund")) {//refund site
                            //update total refunds and decrease the total
                            var tempRefundAmount = tempData["amount"]!!.replace("KES. ", "").replace(",", "").toInt()
                            val tempTotal = tempData["refunds"]!!.replace("KES. ", "").replace(",", "").toInt()
                            // Worked case: a stored "3500" with a refund of "KES. 500" becomes
                            // "3000", refunds goes up by 1, and totalPayOut drops by 500.
                            totalPayOut -= item.amount.replace("KES. ", "").replace(",", "").toInt()
                            tempData["refunds"] = "${tempTotal+1}"
                            tempRefundAmount -= item.amount.replace("KES. ", "").replace(",", "").toInt()
                            tempData["amount"] = "$tempRefundAmount"
                        }

                        owedPeople[item.user!!.id!!] = tempData
                    }
                }
                // Closed only once the results have been read, as they are not readable after.
                instance.close()
                // Only the map values are posted, so each summary carries its own user_id. HashMap
                // gives no fixed order for these values.
                datalist.postValue(ArrayList(owedPeople.values))
                totalAmount.postValue("$totalPayOut")
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread with no coroutine, then hands the rows to
     * exportExcel.
     */
    fun exportTransactions(transactionType: String) {
        Realm.init(context)
        val instance: Realm = Realm.getInstance(
            RealmConfiguration.Builder()
                .name("main.db")
                .deleteRealmIfMigrationNeeded()
                .schemaVersion(0L)
                .allowWritesOnUiThread(true)
                .build()
        )

        val results = instance.where(Transactions::class.java)?.equalTo("transactionType", transactionType)?.or()
            ?.equalTo("transactionType", "${transactionType}_refund")?.findAll()

        // The header row has eight columns, in the same order as the fields added for each
        // transaction below.
        val data = arrayListOf<ArrayList<String?>>(arrayListOf("Full Name", "Phonenumber", "Amount", "Reason", "TransactionId", "Date Due", "Date Added", "Transaction Type"))
        var totalAmount = 0
        results!!.forEach {  transaction ->
            var transType = if (transactionType=="money in") "Borrowed" else ""
            transType = if (transactionType=="money out") "Given out" else transType
            transType = if (transaction.transactionType.contains("_refund")) "Refund" else transType
            var amount = transaction.amount
            if (transaction.transactionType.contains("_refund")) {
                // For display, "KES. 1,500" becomes "KES. -1,500", and the plain value 1500 is
                // subtracted from the sheet total.
                amount = amount.replace("KES. ", "KES. -")
                totalAmount -= transaction.amount.replace("KES. ", "").replace(",", "").toInt()
            }
            else {
                totalAmount += transaction.amount.replace("KES. ", "").replace(",", "").toInt()
            }
            data.add(arrayListOf(transaction.user!!.fullName, transaction.user!!.phonenumber, amount, transaction.reason, transaction.id, "${transaction.date}", transaction.dateTime, transType))
        }
        instance.close()

        // Any type other than "money in" is written to Given_Out.xls.
        val filename = if (transactionType=="money in") "Borrowed.xls" else "Given_Out.xls"
        // An empty row leaves a blank line in the sheet before the summary row that holds the net
        // total.
        data.add(arrayListOf())
        data.add(arrayListOf("amount", "$totalAmount"))
        Log.w("export", data.toString())
        exportExcel(context, filename, data)
    }

    /**
     * Writes each inner list as one sheet row. Row index i and column index j go into
     * Label(column, row, text), so rows of different lengths and the empty spacer row are both
     * fine.
     */
    fun exportExcel(context: Context, filename: String, data: ArrayList<ArrayList<String?>>) {
        // Create the Excel file in the specified directory
        val outFile = getExcelFile(context, filename)

        // Create a workbook
        try {
            // Any failure from here to close() lands in the catch block below, including problems
            // with the file or its folder.
            val workbook = Workbook.createWorkbook(outFile)
            val sheet = workbook.createSheet("Sheet1", 0)

            // Write the data to the sheet
            for (i in data.indices) {
                for (j in 0 until data[i].size) {
                    val label = Label(j, i, data[i][j])
                    sheet.addCell(label)
                }
            }

            // Write the workbook and close it
            workbook.write()
            workbook.close()
            // This toast shows only when writing succeeds. A failure is printed and told in a toast
            // of its own.
            Toast.makeText(context, "Data exported go to Documents folder to view them", Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "Data export failed: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Points at the public Documents directory and creates it if it is missing. If mkdirs fails,
     * the error shows up when the workbook is created and is caught in exportExcel.
     */
    private fun getExcelFile(context: Context, filename: String): File {
        val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        return File(directory, filename)
    }

    /**
     * Builds the profile view by combining the owner's details with amounts summed per
     * transactionType over rows linked to guest accounts.
     */
    fun profileStats() {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                Realm.init(context)
                val instance: Realm = Realm.getInstance(
                    RealmConfiguration.Builder()
                        .name("main.db")
                        .deleteRealmIfMigrationNeeded()
                        .schemaVersion(0L)
                        .allowWritesOnUiThread(true)
                        .build()
                )
                val results = instance.where(Transactions::class.java)?.equalTo("user.accountType", "guest")?.findAll()
                // Only the first user with accountType "owner" is read. If there is none, the
                // "user" entry is posted as an empty map.
                val userDetails = instance.where(User::class.java)?.equalTo("accountType", "owner")?.findFirst()

                var totalProfileStats = HashMap<String, HashMap<String, String>>()
                val userStats = HashMap<String, String>()
                // Each field is added only when it is non-null, so observers must allow for
                // missing keys.
                userDetails?.phonenumber?.let { userStats.put("phone_number", it) }
                userDetails?.fullName?.let { userStats.put("full_name", it) }
                userDetails?.gender?.let { userStats.put("gender", it) }
                userDetails?.country?.let { userStats.put("nationality", it) }
                totalProfileStats["user"] = userStats

                for (item in results!!) {
                    if (totalProfileStats[item.transactionType]==null) {
                        val status = HashMap<String, String>()
                        // A type seen only once keeps the raw string such as "KES. 1,000". From
                        // the second row on, the value is plain digits.
                        status["amount"] = item.amount
                        totalProfileStats[item.transactionType] = status
                    }
                    else {
                        val typeStats = totalProfileStats[item.transactionType]!!
                        val previousAmount = typeStats["amount"]!!.replace("KES. ", "").replace(",", "").toInt()
                        val currentAmount = item.amount.replace("KES. ", "").replace(",", "").toInt()
                        // Worked case: "KES. 1,000" followed by "KES. 500" gives 1000 + 500, which
                        // is stored as "1500".
                        typeStats["amount"] = "${previousAmount+currentAmount}"
                        totalProfileStats[item.transactionType] = typeStats
                    }
                }
                // Closed only once the results have been read, as they are not readable after.
                instance.close()

                profileStats.postValue(totalProfileStats)
            }
        }
    }

}
