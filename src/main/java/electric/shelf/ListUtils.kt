/*
 * Adds elements in order, stopping with false at the first add that returns false.
 */
package electric.shelf

// 依次添加元素，有一个添加失败即返回 false
fun <T> MutableList<T>.addAll(vararg elements: T): Boolean {
    var ret = true
    for(e in elements)
        if(add(e))
            ret = true
        else {
            ret = false
            break
        }
    return ret
}
