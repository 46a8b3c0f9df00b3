/*
 * Collects a name, an email and a password typed twice, checks them, creates a Firebase
 * Authentication account and then seeds that user's database records. onViewCreated sets up the
 * FirebaseAuth instance and the progress dialog, wires both buttons and fills the default category
 * list, so register depends on it having run first. On success, register writes a UserModel under
 * UserInfo/uid and each default category under CategoryData/uid, then opens CurrencyActivity and
 * finishes the host activity. The "already have an account" link instead sends a local "Login"
 * broadcast for the host to act on.
 */
package com.alsaren.expense.expensetracker.fragments

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alsaren.expense.expensetracker.activities.CurrencyActivity
import com.alsaren.expense.expensetracker.databinding.FragmentSignUpBinding
import com.alsaren.expense.expensetracker.pojo.CategoryModel
import com.alsaren.expense.expensetracker.pojo.UserModel
import com.alsaren.expense.expensetracker.utils.Utils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

class SignUpFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSignUpBinding
    /**
     * Null until onViewCreated runs, which is why register reaches it only through safe calls.
     */
    private var mAuth: FirebaseAuth? = null
    private var userDBRef: DatabaseReference? = null
    private var mDialog: ProgressDialog? = null

    /**
     * Default categories built by addCategoryData and written to the database after a successful
     * sign-up; each entry's id is overwritten in place at that point.
     */
    var list = ArrayList<CategoryModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        binding = FragmentSignUpBinding.inflate(inflater,container,false)

    return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAuth = FirebaseAuth.getInstance();
        mDialog = ProgressDialog(requireContext())

        binding.signUp.setOnClickListener {
            Utils.preventDoubleTap(binding.signUp)
            register()
        }
        binding.alreadyAccount.setOnClickListener {
            Utils.preventDoubleTap(binding.alreadyAccount)
            // Sent through LocalBroadcastManager, so only receivers registered in this app process
            // for the action "Login" get it.
            val intent = Intent("Login")
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
        }
        // Runs on every view creation and appends without clearing the list.
        addCategoryData()
    }

    /**
     * Reads the four fields and checks them in a fixed order, stopping at the first failure with
     * an error and focus on that field. For example, an email of "a@b" fails the pattern because
     * it needs at least one dot-separated part after the domain.
     */
    private fun register() {
        val email: String = binding.email.getText().toString()
        val password: String = binding.password.getText().toString()
        val password1: String = binding.password1.getText().toString()
        val name: String = binding.name.getText().toString()

        if (TextUtils.isEmpty(name)) {
            binding.name.error = "Name required.."
            binding.name.requestFocus()
            return
        }
        if (TextUtils.isEmpty(email)) {
            binding.email.error = "Email required.."
            binding.email.requestFocus()
            return
        }
        if (!isEmailValid(email)) {
            binding.email.error = "Enter valid email..."
            binding.email.requestFocus()
            return
        }
        if (TextUtils.isEmpty(password)) {
            binding.password.error = "Password required.."
            binding.password.requestFocus()
            return
        }
        // A 5-character password such as "abc12" stops here, while "abc123" passes.
        if (password.length < 6) {
            binding.password.error = "Must contain at least 6 characters.."
            binding.password.requestFocus()
            return
        }
        if (TextUtils.isEmpty(password1)) {
            binding.password1.error = "Password required.."
            binding.password1.requestFocus()
            return
        }
        if (password1.length < 6) {
            binding.password1.error = "Must contain at least 6 characters.."
            binding.password1.requestFocus()
            return
        }
        // Compared only after both entries passed the empty and length checks; a mismatch is
        // reported on the confirm field.
        if (password!=password1) {
            binding.password1.error = "Confirm password must be same as password!"
            binding.password1.requestFocus()
            return
        }
        mDialog?.setMessage("Processing..")
        mDialog?.show()
        // The dialog shown above is dismissed in either branch, but only while the fragment is
        // still attached.
        mAuth?.createUserWithEmailAndPassword(email, password)
            ?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val mUser = mAuth!!.currentUser
                    if (mAuth != null) {
                        val uid = mUser!!.uid
                        // The categories go under CategoryData/uid and the profile under
                        // UserInfo/uid, so each user's data sits under their own account id.
                        val userDBReference1 =  FirebaseDatabase.getInstance().reference.child("CategoryData").child(uid)
                        val userDBReference = FirebaseDatabase.getInstance().reference.child("UserInfo").child(uid)
                        // push() makes a unique key on the client, so the profile is stored one
                        // level below the uid rather than directly at it.
                        val registerUID = userDBReference.push().key!!
                        userDBReference.child(registerUID).setValue(
                            UserModel(
                                name,
                                email,
                            )
                        )
                        // Each category gets a fresh push key, written into its id before setValue
                        // so the stored record carries its own key.
                        for (i in list){
                            val randomUIDCategoryData = userDBReference1.push().key
                            i.id=randomUIDCategoryData
                            userDBReference1.child(randomUIDCategoryData!!).setValue(i)
                        }
                    }
                    // A screen left meanwhile keeps the account and its data, with nothing to show.
                    if (!isAdded) return@addOnCompleteListener
                    mDialog?.dismiss()
                    startActivity(Intent(requireContext(), CurrencyActivity::class.java))
                    requireActivity().finish()
                } else {
                    // On failure the exception's message is shown in a short toast; no database
                    // write happens.
                    if (!isAdded) return@addOnCompleteListener
                    mDialog?.dismiss()
                    Toast.makeText(requireContext(), task.exception?.message, Toast.LENGTH_SHORT)
                        .show()
                }
            }

    }

    // To check the email is valid or not
    private fun isEmailValid(email: String): Boolean {
        //creating a regex variable and setting the email pattern
        val regex = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+"
        //returning the matcher
        return email.matches(regex.toRegex())
    }

    /**
     * Appends 6 Income and 9 Expense categories, each with an empty id and not editable; the
     * fourth argument fills categoryImg.
     */
    private fun addCategoryData(){
        var model = CategoryModel("","Income","Salary","salary",false)
        list.add(model)
        model = CategoryModel("","Income","Gifts","gifts",false)
        list.add(model)
        model = CategoryModel("","Income","Wages","wages",false)
        list.add(model)
        model = CategoryModel("","Income","Interest","interest",false)
        list.add(model)
        model = CategoryModel("","Income","Savings","savings",false)
        list.add(model)
        model = CategoryModel("","Income","Allowance","allownce",false)
        list.add(model)

        model = CategoryModel("","Expense","Grocery","grocery",false)
        list.add(model)
        model = CategoryModel("","Expense","Gifts","gifts",false)
        list.add(model)
        model = CategoryModel("","Expense","Bar & Cafe","cafe",false)
        list.add(model)
        model = CategoryModel("","Expense","Health","health",false)
        list.add(model)
        model = CategoryModel("","Expense","Commute","commute",false)
        list.add(model)
        model = CategoryModel("","Expense","Electronics","electronics",false)
        list.add(model)
        model = CategoryModel("","Expense","Laundry","laundry",false)
        list.add(model)
        model = CategoryModel("","Expense","Liquor","liquor",false)
        list.add(model)
        model = CategoryModel("","Expense","Restaurant","restaurant",false)
        list.add(model)




    }
}
